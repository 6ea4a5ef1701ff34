/*
 * Shows a grid of user-made drawings read live from the Firebase root child named in
 * MADE_BY_USERS_KEY. onCreate colours the window, toolbar and progress bar from fixed nuture_color
 * resources, turns the promotion banner into a caption-only header, sizes the cards and sets up
 * the spaced grid. Only with a network does it bind a FirebaseRecyclerAdapter that fills each
 * card's title and thumbnail and hides its step count; offline it shows the no-connection panel
 * instead. The ad banner follows onPause and onResume, and onDestroy cleans up the static adapter.
 */
package com.landetia.apps.LearnToDraw.draw;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.landetia.apps.LearnToDraw.models.ImageItem;
import com.landetia.apps.LearnToDraw.viewholders.MadeByUsersRowHolder;
import com.landetia.apps.bensekra.R;

public class MadeByUsers extends BaseActivity {

    // Firebase
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mDatabaseReference;
    public static ImageItem IMAGE_ITEM;
    /**
     * Name of the root child read by the grid; it is a non-final static, so a change made before
     * onCreate alters the node that is read.
     */
    public static String MADE_BY_USERS_KEY = "Made By Users";

    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    /**
     * Height is width plus the header dimension, e.g. 300 + 48 = 348 px; both statics are
     * overwritten on each onCreate.
     */
    public static int mCardWidth;
    public static int mCardHigh;
    private AdView mAdView;
    private Button mDownloadButton;
    /**
     * Static and replaced on every online onCreate. Offline it keeps any earlier instance's
     * adapter; onDestroy stops and lets go of it.
     */
    public static FirebaseRecyclerAdapter<ImageItem, MadeByUsersRowHolder> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the sub-category layout, so every view id looked up below comes from that layout.
        setContentView(R.layout.activity_sub_category);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Needs API 21; the system-bar flag must be set and the translucent flag cleared for
            // the fixed dark colour to show.
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.nuture_color_dark));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title comes from the action_add string rather than a database key.
        toolbar.setTitle(getResources().getString(R.string.action_add));
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.nuture_color));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setAppAdvetisment();

        mCardWidth = Utilities.getCardWidthDimintion(this);
        mCardHigh = mCardWidth + getResources().getDimensionPixelOffset(R.dimen.item_card_header_hight);

        int spanCount = getResources().getInteger(R.integer.number_of_col);

        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // Each child under this node becomes one grid row, mapped to an ImageItem.
        mDatabaseReference = mFirebaseDatabase.getReference().child(MADE_BY_USERS_KEY);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The progress bar is tinted with the same fixed colour as the toolbar.
        Utilities.colorProgressBarDefult(mProgressBar, ContextCompat.getColor(getApplicationContext(), R.color.nuture_color));

        // Set Recycler View ( Grid layout )
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space_list_horizantal);
        // Half the spacing goes on every side of each cell, and the decoration pads the grid to
        // match at the edges.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        mRecyclerView.setNestedScrollingEnabled(false);

        final LinearLayout noInternetConnection = (LinearLayout) findViewById(R.id.no_internet_connection);
        final LinearLayout dataLayout = (LinearLayout) findViewById(R.id.data_layout);

        // Only load the list from Firebase when a network connection is available
        if (Utilities.isNetworkConnected(this)) {

            // Stored in the static field so onDestroy can clean up its database listener.
            mAdapter = new FirebaseRecyclerAdapter<ImageItem, MadeByUsersRowHolder>(ImageItem.class, R.layout.card_item_view,
                    MadeByUsersRowHolder.class, mDatabaseReference) {
                @Override
                protected void populateViewHolder(final MadeByUsersRowHolder viewHolder, final ImageItem model, final int position) {
                    // Hidden when the first card is bound; with no children in the node it stays
                    // visible.
                    mProgressBar.setVisibility(View.GONE);

                    // The title wraps the name in the draw_by string, and the step view is hidden
                    // for every card.
                    viewHolder.title.setText(getString(R.string.draw_by, model.getName()));
                    viewHolder.steps.setVisibility(View.GONE);

                    // When getList has entries, the last entry of getImagesList becomes the
                    // thumbnail, with no_internet_connection_logo shown if loading fails;
                    // otherwise Glide is not called.
                    if (model.getList() != null && model.getList().size() > 0) {
                        Glide.with(viewHolder.itemImage.getContext()).load(model.getImagesList().get(model.getImagesList().size() - 1))
                                .error(R.drawable.no_internet_connection_logo)
                                .into(viewHolder.itemImage);
                    }
                }
            };
            mRecyclerView.setAdapter(mAdapter);

        } else {
            // Offline, no adapter is created here and the data layout is hidden behind the
            // no-connection panel.
            noInternetConnection.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }

        // The ad is requested whether or not the network check passed.
        setAdView();
    }

    // set the ad banner
    private void setAdView() {
        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    // pause and resume the ad banner with the activity
    @Override
    public void onPause() {
        // mAdView is null only if this runs before setAdView assigned it.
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

    // increase the space between list cells
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * With a 16 px space each cell gets 8 px per side, so neighbours sit 16 px apart and outer
         * cells 16 px from the edge; an odd 15 gives 7.
         */
        private int halfSpace;

        public SpacesItemDecoration(int space) {
            this.halfSpace = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            // getItemOffsets runs for every item, so padding is set only while the left padding
            // differs; clipToPadding false lets cards scroll into the padding.
            if (parent.getPaddingLeft() != halfSpace) {
                parent.setPadding(halfSpace,
                        halfSpace,
                        halfSpace,
                        halfSpace);
                parent.setClipToPadding(false);
            }

            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }

    // set the header banner (shows only a caption here)
    private void setAppAdvetisment() {
        // Keeps the container for its caption but hides the icon, its background and the download
        // button, so no click handler is attached.
        LinearLayout appAdCountainer = (LinearLayout) findViewById(R.id.app_ad_countainer);
        TextView appName = (TextView) findViewById(R.id.app_name);
        ImageView appIcone = (ImageView) findViewById(R.id.app1);
        appName.setText(getResources().getString(R.string.images_made_by_users));
        // setTextSize with a bare float is in sp.
        appName.setTextSize(16);
        appIcone.setVisibility(View.GONE);
        LinearLayout appIconeBG = (LinearLayout) findViewById(R.id.container_layout);
        appIconeBG.setVisibility(View.GONE);
        mDownloadButton = (Button) findViewById(R.id.app_download);
        mDownloadButton.setVisibility(View.GONE);
        appAdCountainer.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.nuture_color_80));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up/Home closes the screen and still passes the item to the superclass.
                finish();
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Removes the adapter's database listener, which holds this screen.
        if (mAdapter != null) {
            mAdapter.cleanup();
            // Clearing the static field means a later onDestroy without a new adapter skips
            // cleanup instead of repeating it.
            mAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
