/*
 * A dialog that pages through a fixed list of apps, showing each one's cover image and name, and
 * opens the selected app's URL in a browser when the download button is pressed. onCreate builds
 * the list, onCreateView inflates the layout, binds the views and sizes the cover, and
 * onActivityCreated then sizes the dialog root. The dialog sizing depends on coverWidth, which
 * setCoverParams sets during onCreateView, so it must run after that step. The mSelectedApp index
 * is shared by the paging listeners, setAppInfo and the download listener.
 */
package com.landetia.apps.LearnToDraw.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landetia.apps.LearnToDraw.Utilities.Constants;
import com.landetia.apps.LearnToDraw.draw.MainActivity;
import com.landetia.apps.LearnToDraw.draw.Utilities;
import com.landetia.apps.LearnToDraw.models.AppInfo;
import com.landetia.apps.bensekra.R;

public class MoreFragment extends DialogFragment{

    public static final String TAG = MoreFragment.class.getSimpleName();
    private View mFragmentView;
    private ImageView mCoverImage;
    private TextView mAppNameTextView;
    private Button mDownloadImageButton;
    private ImageButton mNextImageButton, mPreviousButton;

    private int mSelectedApp = 0;
    private int coverWidth;

    private MainActivity mActivity;

    /**
     * The no-argument constructor is the one the framework uses when it re-creates the fragment;
     * that path does not apply the dialog style.
     */
    public MoreFragment(){

    }
    @SuppressLint("ValidFragment")
    public MoreFragment(AppCompatActivity activity){
        // The cast requires the host activity to be a MainActivity.
        mActivity = (MainActivity) activity;

        // Use `DialogFragment.STYLE_NO_TITLE` to disable titlebar
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyleLight);

    }
    private AppInfo[] mAppInfoList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reassigned here so the field is set even when the fragment was built with the
        // no-argument constructor.
        mActivity = (MainActivity) getActivity();

        // get apps info.
        mAppInfoList = new AppInfo[] {
                new AppInfo(getString(R.string.app_name_cartoon), R.drawable.c_cartoon, Constants.CARTOON_DRAW),
                new AppInfo(getString(R.string.app_name_paint), R.drawable.icone, Constants.PAINT_DRAW),
                new AppInfo(getString(R.string.app_name_anime), R.drawable.animy_draw, Constants.ANIME_DRAW),
                new AppInfo(getString(R.string.app_name_animales), R.drawable.c_animal, Constants.ANIMAL_DRAW),
                new AppInfo(getString(R.string.app_name_human), R.drawable.cover_face, Constants.FACE_DRAW),
                new AppInfo(getString(R.string.app_name_nature), R.drawable.natural, "http://adf.ly/0000000/drawing-teacher"),
                new AppInfo(getString(R.string.app_name_advance_draw_app), R.drawable.advance_cover, "http://adf.ly/0000000/drawing-teacher1"),
                new AppInfo(getString(R.string.app_name_makeup), R.drawable.makeup_cover, Constants.MAKEUP)
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.more_apps, container, false);
        setupViewsInner();
        return mFragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupDialogHeight();
    }

    private void setCoverParams(){
        coverWidth = calculateCoverWidth();
        ViewGroup.LayoutParams params = mCoverImage.getLayoutParams();
        params.width =  coverWidth;
        // Keeps a 2:1 aspect ratio: a cover width of 877 gives a height of 438.
        params.height = coverWidth/2;
        mCoverImage.setLayoutParams(params);
    }

    private void setupViewsInner(){
        mCoverImage = (ImageView) mFragmentView.findViewById(R.id.imageId);
        mAppNameTextView = (TextView) mFragmentView.findViewById(R.id.appName);
        mNextImageButton = (ImageButton) mFragmentView.findViewById(R.id.nextImageButton);
        mPreviousButton = (ImageButton) mFragmentView.findViewById(R.id.previousImageButton);
        mDownloadImageButton = (Button) mFragmentView.findViewById(R.id.downloadButton);

        // This must run before setupDialogHeight, which reads the coverWidth set here.
        setCoverParams();
        setAppInfo();

        mNextImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is incremented before the bounds check, so setAppInfo runs only while
                // the index is still within the list.
                mSelectedApp+=1;
                if(mSelectedApp <= mAppInfoList.length-1)
                    setAppInfo();
            }
        });

        mPreviousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is decremented before the check; the display refreshes only for
                // indices 0 and above.
                mSelectedApp-=1;
                if(mSelectedApp >= 0)
                    setAppInfo();
            }
        });

        mDownloadImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens whatever URL belongs to the current mSelectedApp through an ACTION_VIEW
                // intent.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAppInfoList[mSelectedApp].getAppUrl()));
                startActivity(browserIntent);

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any exception is swallowed. Both buttons are re-enabled first, then previous is disabled at
     * index 0 or next at the last index.
     */
    private void setAppInfo(){
        try {
            Glide.with(this).load(mAppInfoList[mSelectedApp].getDrawableCover()).into(mCoverImage);
            mAppNameTextView.setText(mAppInfoList[mSelectedApp].getAppName());
            mPreviousButton.setEnabled(true);
            mNextImageButton.setEnabled(true);
            if(mSelectedApp == 0){
                mPreviousButton.setEnabled(false);
            }else if(mSelectedApp == mAppInfoList.length-1){
                mNextImageButton.setEnabled(false);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Using the shorter side gives the same width in portrait and landscape: 1080x1920 gives 1080
     * * 0.8125 = 877.5, which truncates to 877.
     */
    private int calculateCoverWidth(){
        int[] screenSize = Utilities.getScreenSize(getActivity());
        int width = screenSize[0];
        int height = screenSize[1];
        int sm = Math.min(width, height);
        return (int) (sm * 0.8125f);
    }

    private void setupDialogHeight(){
        // Height is the cover height plus a fixed pixel dimension for the area below it. When the
        // inflated root has no layout params yet, new ones are created with the same size.
        int height = coverWidth/2 + getResources().getDimensionPixelSize(R.dimen.more_info_hight);
        if(mFragmentView.getLayoutParams() != null){
            ViewGroup.LayoutParams params = mFragmentView.getLayoutParams();
            params.height = height;
            params.width = coverWidth;
            mFragmentView.setLayoutParams(params);
        }else{
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(coverWidth, height);
            mFragmentView.setLayoutParams(params);
        }

    }

}
