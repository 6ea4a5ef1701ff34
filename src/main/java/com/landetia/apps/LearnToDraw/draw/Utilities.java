/*
 * Static helpers that size, color and label the UI from the category stored in
 * MainActivity.CATEGORY_ID, measure the screen and card grid, keep user details in the calling
 * activity's preferences, check connectivity and gate timed events. Each category lookup follows
 * one pattern: start from a default resource, then override it for ids 1 to 5 (or 1 to 6), reading
 * CATEGORY_ID at call time. The screen helpers feed the card-width helpers, and getColorDark feeds
 * colorProgressBar. The three static timing fields are shared only by isTimeToADD, which reads and
 * rewrites them on every call.
 */
package com.landetia.apps.LearnToDraw.draw;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.landetia.apps.LearnToDraw.Utilities.Constants;
import com.landetia.apps.bensekra.R;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Utilities {
    /**
     * Gap in milliseconds that isTimeToADD requires between true results; it starts at 40000 and
     * becomes 150000 after the first true result.
     */
    public static long mDefference = 40000;
    /**
     * Initialised when the class loads, so the first isTimeToADD window is measured from the first
     * use of this class.
     */
    public static long mCurrentTime = System.currentTimeMillis();
    public static long mLastTime = 0;

    /**
     * applyDimension multiplies dp by the display density and Math.round rounds to whole pixels:
     * 8dp at density 2.0 gives 16, and at density 1.33 gives 10.64, which rounds to 11.
     */
    public static int convertDpToPixel(Resources res, int dp){
        DisplayMetrics metrics = res.getDisplayMetrics();
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return Math.round(pixels);
    }

    /**
     * Returns a new two-element array, index 0 the width and index 1 the height, both in pixels as
     * reported by Display.getSize for the default display.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        int[] sizes = new int[2];
        display.getSize(size);
        sizes[0] = size.x;
        sizes[1] = size.y;
        return  sizes;
    }

    public static void setControlBackground(View view, int color) {
        // Both gradient stops use the same color, so the result is a solid fill; the corner radius
        // of 5 is in pixels, not dp.
        GradientDrawable backgroundGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {color,color});
        backgroundGradient.setCornerRadius(5);
        // setBackground exists from API 16; older devices take the setBackgroundDrawable branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(backgroundGradient);
        } else {
            view.setBackgroundDrawable(backgroundGradient);
        }
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    /**
     * The nuture color is the fallback for any CATEGORY_ID outside 1 to 6, and id 5 maps to the
     * same color; colors are resolved through the application context.
     */
    public static int getColor(Context context) {
        int color = ContextCompat.getColor(context.getApplicationContext(), R.color.nuture_color);
        if (MainActivity.CATEGORY_ID == 1) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.anime_color);
        } else if(MainActivity.CATEGORY_ID == 2) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.cartoon_color);
        } else if(MainActivity.CATEGORY_ID == 3) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.animals_color);
        } else if(MainActivity.CATEGORY_ID == 4) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.human_color);
        } else if(MainActivity.CATEGORY_ID == 5) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.nuture_color);
        } else if(  MainActivity.CATEGORY_ID == 6) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.yours_color);
        }
        return color;
    }
    /**
     * Same id-to-color mapping as getColor, but using the _80 color variants.
     */
    public static int getColor80(Context context) {
        int color = ContextCompat.getColor(context.getApplicationContext(), R.color.nuture_color_80);
        if (MainActivity.CATEGORY_ID == 1) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.anime_color_80);
        } else if(MainActivity.CATEGORY_ID == 2) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.cartoon_color_80);
        } else if(MainActivity.CATEGORY_ID == 3) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.animals_color_80);
        } else if(MainActivity.CATEGORY_ID == 4) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.human_color_80);
        } else if(MainActivity.CATEGORY_ID == 5) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.nuture_color_80);
        } else if(  MainActivity.CATEGORY_ID == 6) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.yours_color_80);
        }
        return color;
    }
    /**
     * Same id-to-color mapping using the _dark variants; colorProgressBar uses this to tint the
     * spinner.
     */
    public static int getColorDark(Context context) {
        int color = ContextCompat.getColor(context.getApplicationContext(), R.color.nuture_color_dark);
        if (MainActivity.CATEGORY_ID == 1) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.anime_color_dark);
        } else if(MainActivity.CATEGORY_ID == 2) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.cartoon_color_dark);
        } else if(MainActivity.CATEGORY_ID == 3) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.animals_color_dark);
        } else if(MainActivity.CATEGORY_ID == 4) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.human_color_dark);
        } else if(MainActivity.CATEGORY_ID == 5) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.nuture_color_dark);
        } else if(  MainActivity.CATEGORY_ID == 6) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.yours_color_dark);
        }
        return color;
    }
    /**
     * Only ids 1 to 5 have their own name; any other id, including 6, returns app_name.
     */
    public static String getAppName(Context context) {
        String appName = context.getString(R.string.app_name);
        if (MainActivity.CATEGORY_ID == 1) {
            appName = context.getString(R.string.app_name_anime);
        } else if(MainActivity.CATEGORY_ID == 2) {
            appName = context.getResources().getString(R.string.app_name_cartoon);
        } else if(MainActivity.CATEGORY_ID == 3) {
            appName = context.getResources().getString(R.string.app_name_animales);
        } else if(MainActivity.CATEGORY_ID == 4) {
            appName = context.getResources().getString(R.string.app_name_human);
        } else if(MainActivity.CATEGORY_ID == 5) {
            appName = context.getResources().getString(R.string.app_name_nature);
        }
        return appName;
    }

    /**
     * The default is ANIME_DRAW, so id 1 and every unmatched id, including 6, give the same value.
     */
    public static String getAppUrl(Context context) {
        String appUrl = Constants.ANIME_DRAW;
        if (MainActivity.CATEGORY_ID == 1) {
            appUrl = Constants.ANIME_DRAW;
        } else if(MainActivity.CATEGORY_ID == 2) {
            appUrl = Constants.CARTOON_DRAW;
        } else if(MainActivity.CATEGORY_ID == 3) {
            appUrl = Constants.ANIMAL_DRAW;
        } else if(MainActivity.CATEGORY_ID == 4) {
            appUrl = Constants.FACE_DRAW;
        } else if(MainActivity.CATEGORY_ID == 5) {
            appUrl = Constants.NUTURAL_DRAW;
        }
        return appUrl;
    }

    /**
     * Returns a drawable resource id; ids outside 1 to 5 get R.drawable.draw.
     */
    public static int getAppIcone(Context context) {
        int appIcone = R.drawable.draw;
        if (MainActivity.CATEGORY_ID == 1) {
            appIcone = R.drawable.draw_anime;
        } else if(MainActivity.CATEGORY_ID == 2) {
            appIcone = R.drawable.c_cartoon;
        } else if(MainActivity.CATEGORY_ID == 3) {
            appIcone = R.drawable.draw_animal;
        } else if(MainActivity.CATEGORY_ID == 4) {
            appIcone = R.drawable.draw_face;
        } else if(MainActivity.CATEGORY_ID == 5) {
            appIcone = R.drawable.nutural;
        }
        return appIcone;
    }


    public static void setViewColorBackground(View view) {
        // set background color
        if (MainActivity.CATEGORY_ID == 1) {
            view.setBackgroundResource(R.drawable.anime_shape);
        } else if(MainActivity.CATEGORY_ID == 2) {
            view.setBackgroundResource(R.drawable.cartoon_shap);
        } else if(MainActivity.CATEGORY_ID == 3) {
            view.setBackgroundResource(R.drawable.animal_shap);
        } else if(MainActivity.CATEGORY_ID == 4) {
            view.setBackgroundResource(R.drawable.human_shap);
        } else if(MainActivity.CATEGORY_ID == 5) {
            view.setBackgroundResource(R.drawable.nuture_shap);
        } else if(  MainActivity.CATEGORY_ID == 6) {
            view.setBackgroundResource(R.drawable.yours_shap);
        }
    }

    /**
     * Subtracts numberOfCol+1 gaps of 8dp (two outer margins plus one between each pair of
     * columns), then divides the rest evenly. Example: width 1080, 3 columns, density 3 gives 24px
     * gaps, so (1080 - 4*24)/3 = 328; integer division drops any remainder.
     */
    public static int getCardWidthDimintion(Context  context) {
        int numberOfCol = context.getResources().getInteger(R.integer.number_of_col);
        int w = Utilities.getScreenSize(context.getApplicationContext())[0];
        return (w - (2+numberOfCol-1)*Utilities.convertDpToPixel(context.getApplicationContext().getResources(), 8))/numberOfCol;
    }

    /**
     * Same formula as getCardWidthDimintion, using the sub_col_num column count.
     */
    public static int getSubCardWidthDimintion(Context context) {
        int numberOfCol = context.getResources().getInteger(R.integer.sub_col_num);
        int w = Utilities.getScreenSize(context.getApplicationContext())[0];
        return (w - (2+numberOfCol-1)*Utilities.convertDpToPixel(context.getApplicationContext().getResources(), 8))/numberOfCol;
    }

    /**
     * getPreferences stores the values in a file private to this activity's class, so getUserInfo
     * only reads them back when called from an activity of the same class; commit writes
     * synchronously.
     */
    public static void saveUserInfo(Activity activity, String userName, String email, String userId) {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(activity.getString(R.string.user_name_key), userName);
        editor.putString(activity.getString(R.string.user_id_key), userId);
        editor.putString(activity.getString(R.string.user_email_key), email);
        editor.commit();
    }

    /**
     * Copies the stored values into MainActivity's static fields, using "anonymous" for any key
     * that was never saved.
     */
    public static void getUserInfo(Activity activity) {
        SharedPreferences sharedPref = activity.getPreferences(Context.MODE_PRIVATE);
        String default_ = "anonymous";
        MainActivity.USERNAME = sharedPref.getString(activity.getString(R.string.user_name_key),default_);
        MainActivity.EMAIL_ADDRESS = sharedPref.getString(activity.getString(R.string.user_email_key),default_);
        MainActivity.USER_ID = sharedPref.getString(activity.getString(R.string.user_id_key),default_);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true whenever an active network is reported, without checking its connection
        // state.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Does nothing for a null bar; otherwise shows it as an indeterminate spinner, and MULTIPLY
     * multiplies the drawable's pixels by the category's dark color.
     */
    public static void colorProgressBar(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            progressBar.getIndeterminateDrawable().setColorFilter(getColorDark(progressBar.getContext()), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Same steps as colorProgressBar(ProgressBar), but tints with the color passed in.
     */
    public static void colorProgressBarDefult(ProgressBar progressBar,int color) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Identical in effect to colorProgressBarDefult.
     */
    public static void colorProgressBar(ProgressBar progressBar, int color) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Returns true at most once per window and then restarts the window at the current time.
     * Example: class loaded at t=0, call at t=30000 gives diff 30000 and false; call at t=45000
     * gives true, sets mCurrentTime to 45000 and the window to 150000, so the next true needs a
     * call after t=195000.
     */
    public static boolean isTimeToADD() {
        boolean result = false;
        // mLastTime is overwritten on every call, whether or not the window has passed.
        mLastTime = System.currentTimeMillis();

        long diff = mLastTime - mCurrentTime;
        if (diff > mDefference) {
            mDefference = 150000;
            mCurrentTime = mLastTime;
            result = true;
        }
        return result;
    }
}
