/*
 * Shows the images of one ImageItem in a ViewPager, with next and back buttons, a current/total
 * counter and a banner ad. mPosition is the one position shared by the buttons and the page
 * listener: the buttons move it and then the pager, and swipes report back through onPageSelected,
 * so the counter stays in step either way. The banner is loaded after all views are wired and is
 * paused and resumed with the activity.
 */
package com.landetia.apps.LearnToDraw.draw;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.landetia.apps.LearnToDraw.adapters.CustomPagerAdapter;
import com.landetia.apps.LearnToDraw.models.ImageItem;
import com.landetia.apps.bensekra.R;

public class DrawActivity extends AppCompatActivity {


    private AdView mAdView;
    private TextView mCurrentTextView, mAllTextView;
    private ImageItem mImageItem;
    ViewPager mViewPager;
    private int mPosition = 0;
    private ImageButton mNextButton, mBackButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fr_image_pager);

        // The image item comes from the static ImagesListActivity.IMAGE_ITEM rather than the
        // intent, so it must be set before this activity starts. It is lost with the process, so a
        // screen recreated after that closes.
        mImageItem = ImagesListActivity.IMAGE_ITEM;
        // Returning here leaves mAdView null, which is why onPause and onResume check it.
        if (mImageItem == null) {
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Utilities.getColorDark(this));
        }

        // Declaring Your View and Variables
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The item name becomes the title only when it is non-null and MainActivity.CATEGORY_ID is
        // not 6; otherwise the toolbar keeps its layout title.
        if (mImageItem.getName() != null && MainActivity.CATEGORY_ID != 6)
            toolbar.setTitle(mImageItem.getName());


        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Utilities.getColor(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        mNextButton = (ImageButton) findViewById(R.id.next_button);
        mBackButton = (ImageButton) findViewById(R.id.back_button);
        mCurrentTextView = (TextView) findViewById(R.id.current_number);
        mAllTextView = (TextView) findViewById(R.id.all_numbers);
        // Runs before the pager is set up, so the counter starts at "1" of the list size, or "0"
        // of "0" for a null or empty list.
        setInisialValueOfImageCount();

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(new CustomPagerAdapter(this, mImageItem.getImagesList()));

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the last index; for 4 images the positions are 0 to 3, and at 3 a tap
                // does nothing.
                if (mPosition < mImageItem.getImagesList().size() - 1) {
                    mPosition++;
                    updatePositionTextView();
                    // Changing the page also fires onPageSelected with the same position, which
                    // writes the same values again.
                    mViewPager.setCurrentItem(mPosition);
                }

            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at 0, so back on the first image does nothing.
                if (mPosition > 0) {
                    mPosition--;
                    updatePositionTextView();
                    mViewPager.setCurrentItem(mPosition);
                }

            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update mPosition, so the buttons continue from the page the user swiped
                // to.
                mPosition = position;
                updatePositionTextView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setAdView();

    }


    private void setAdView() {
        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass pause and resumed after the superclass resume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // The home arrow closes this screen; the superclass result is still returned.
            case android.R.id.home:
                finish();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void updatePositionTextView() {

        // mPosition is zero-based, so position 0 shows "1".
        mCurrentTextView.setText(String.valueOf(mPosition + 1));
    }

    private void setInisialValueOfImageCount() {
        // A null or empty list shows 0 for both the current and total counts.
        if (mImageItem.getImagesList() != null && mImageItem.getImagesList().size() > 0) {
            mCurrentTextView.setText("1");
            mAllTextView.setText("" + mImageItem.getImagesList().size());
        } else {
            mCurrentTextView.setText("0");
            mAllTextView.setText("0");
        }

    }


}
