/*
 * Shows a grid of drawing cards for the chosen sub-category, read live from the Firebase node
 * named by SubCategoryActivity.SUB_CATEGORY_KEY. onCreate colours the window and toolbar, fills
 * the app promotion banner, sizes the cards and sets up the grid with its spacing decoration. Only
 * when a network is available does it bind a FirebaseRecyclerAdapter that fills each card's title,
 * step count and thumbnail; offline it swaps the data layout for a no-connection panel. The ad
 * banner follows onPause and onResume, and onDestroy cleans up the shared static adapter.
 */
package com.landetia.apps.LearnToDraw.draw;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.landetia.apps.LearnToDraw.Controls.CircleTransform;
import com.landetia.apps.LearnToDraw.models.ImageItem;
import com.landetia.apps.LearnToDraw.viewholders.SingleImageItemRowHolder;
import com.landetia.apps.bensekra.R;

public class ImagesListActivity extends BaseActivity {

    // Firebase
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mDatabaseReference;
    public static ImageItem IMAGE_ITEM;

    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    /**
     * Card height is card width plus the header dimension, so a 300 px width with a 48 px header
     * gives 348 px; both are statics overwritten on each onCreate.
     */
    public static int mCardWidth;
    public static int mCardHigh;
    private AdView mAdView;
    private Button mDownloadButton;
    /**
     * Static and replaced on every online onCreate. While offline it keeps whatever an earlier
     * instance assigned; onDestroy stops and lets go of it.
     */
    public static FirebaseRecyclerAdapter<ImageItem, SingleImageItemRowHolder> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sub-category is lost with the process, so a screen recreated after that closes.
        if (SubCategoryActivity.SUB_CATEGORY_KEY == null) {
            // Returning right after finish() skips all setup below, so mAdView and this instance's
            // adapter are never assigned.
            finish();
            return;
        }

        setContentView(R.layout.activity_sub_category);

        // Colouring the status bar needs API 21; the system-bar flag must be set and the
        // translucent flag cleared for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Utilities.getColorDark(this));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(SubCategoryActivity.SUB_CATEGORY_KEY);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Utilities.getColor(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Needs the views of the content layout, so it must follow setContentView.
        setAppAdvetisment();

        mCardWidth = Utilities.getCardWidthDimintion(this);
        mCardHigh = mCardWidth + getResources().getDimensionPixelOffset(R.dimen.item_card_header_hight);

        // The column count is an integer resource rather than a constant.
        int spanCount = getResources().getInteger(R.integer.number_of_col);

        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // Each child under the root node named by the sub-category becomes one grid row, mapped to
        // an ImageItem.
        mDatabaseReference = mFirebaseDatabase.getReference().child(SubCategoryActivity.SUB_CATEGORY_KEY);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        Utilities.colorProgressBar(mProgressBar);

        // Set Recycler View ( Grid layout )
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space_list_horizantal);
        // Adds half the spacing on every side of each cell; SpacesItemDecoration also pads the
        // grid so the edges get the same gap.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        mRecyclerView.setNestedScrollingEnabled(false);

        final LinearLayout noInternetConnection = (LinearLayout) findViewById(R.id.no_internet_connection);
        final LinearLayout dataLayout = (LinearLayout) findViewById(R.id.data_layout);

        // Only load the list from Firebase when a network connection is available
        if (Utilities.isNetworkConnected(this)) {

            // The adapter listens on the reference and calls populateViewHolder as each child's
            // card is bound; keeping it in the static field lets onDestroy clean it up.
            mAdapter = new FirebaseRecyclerAdapter<ImageItem, SingleImageItemRowHolder>(ImageItem.class,
                    R.layout.card_item_view,
                    SingleImageItemRowHolder.class, mDatabaseReference) {
                @Override
                protected void populateViewHolder(final SingleImageItemRowHolder viewHolder,
                                                  final ImageItem model, final int position) {
                    // The progress bar is hidden when the first card is bound; if the node has no
                    // children it stays visible.
                    mProgressBar.setVisibility(View.GONE);
                    // Category id 6 wraps the name in the ordered_by string; every other category
                    // shows the bare name.
                    if (MainActivity.CATEGORY_ID != 6) {
                        viewHolder.title.setText(model.getName());
                    } else {
                        viewHolder.title.setText(getString(R.string.ordered_by, model.getName()));
                    }
                    // The step count is the size of the item's list, or 0 when that list is null.
                    viewHolder.steps.setText(getString(R.string.steps,
                            String.valueOf(model.getList() != null ? model.getList().size() : 0)));

                    // When getList has entries, the last entry of getImagesList is loaded as the
                    // thumbnail, with no_internet_connection_logo shown if loading fails;
                    // otherwise Glide is not called for this card.
                    if (model.getList() != null && model.getList().size() > 0) {
                        Glide.with(viewHolder.itemImage.getContext()).load(model.getImagesList().get(model.getImagesList().size() - 1))
                                .error(R.drawable.no_internet_connection_logo)
                                .into(viewHolder.itemImage);
                    }
                }
            };
            mRecyclerView.setAdapter(mAdapter);

        } else {
            // Offline, no adapter is created here, so the grid is hidden in favour of the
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
        // mAdView is still null when onCreate finished early, because setAdView was never reached.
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
         * halfSpace serves as both item offset and grid padding: with a 16 px space each cell gets
         * 8 px per side, so neighbours sit 16 px apart and outer cells 16 px from the edge (8
         * padding + 8 offset); an odd 15 rounds down to 7.
         */
        private int halfSpace;

        public SpacesItemDecoration(int space) {
            this.halfSpace = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            // getItemOffsets runs for every item, so padding is set only while the left padding
            // differs from halfSpace; clipToPadding false lets cards scroll through the padded
            // area.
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

    // set the app promotion banner
    private void setAppAdvetisment() {
        // Category id 6 hides the whole banner; any other category fills the name, circular icon
        // and colours, and wires a button that opens the app URL from Utilities with ACTION_VIEW.
        LinearLayout appAdCountainer = (LinearLayout) findViewById(R.id.app_ad_countainer);
        if (MainActivity.CATEGORY_ID != 6) {
            TextView appName = (TextView) findViewById(R.id.app_name);
            ImageView appIcone = (ImageView) findViewById(R.id.app1);
            LinearLayout appIconeBG = (LinearLayout) findViewById(R.id.container_layout);
            Utilities.setViewColorBackground(appIconeBG);
            appName.setText(Utilities.getAppName(this));
            mDownloadButton = (Button) findViewById(R.id.app_download);
            mDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Utilities.getAppUrl(getApplicationContext())));
                    startActivity(browserIntent);
                }
            });
            appAdCountainer.setBackgroundColor(Utilities.getColor80(this));
            Utilities.setControlBackground(mDownloadButton, Utilities.getColorDark(this));

            Glide.with(this)
                    .load(Utilities.getAppIcone(this))
                    .transform(new CircleTransform(this))
                    .into(appIcone);
        } else {
            appAdCountainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/Home closes this screen with finish() and still passes the item to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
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
