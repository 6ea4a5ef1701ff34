/*
 * Shows, as a grid, the sub-categories of the chosen category, read from the Firebase Realtime
 * Database child named after the category's title, with a banner ad below.
 * MainActivity.CATEGORY_ID must be set before start. It picks the title from the categories array
 * and, through Utilities, the toolbar and status bar colours. Offline, no adapter is made and the
 * no-connection view replaces the data layout. The online adapter holds a database listener that
 * onDestroy releases.
 */
package com.landetia.apps.LearnToDraw.draw;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.landetia.apps.LearnToDraw.viewholders.SingleItemRowHolder;
import com.landetia.apps.bensekra.R;

/**
 * Grid of the sub-categories stored under the Firebase node of the category that
 * MainActivity.CATEGORY_ID names: each child's key is its title, its value its cover.
 */
public class SubCategoryActivity extends BaseActivity {

    /**
     * The sub-category chosen last; ImagesListActivity reads its node and title from it.
     */
    public static String SUB_CATEGORY_KEY;
    /**
     * Static, read by SingleItemRowHolder. Height is width plus the card header.
     */
    public static int mCardWidth;
    /**
     * Both must be set before SingleItemRowHolder creates a card.
     */
    public static int mCardHigh;

    /**
     * Hidden when the first card binds, so it stays visible while the node has no children.
     */
    ProgressBar mProgressBar;
    private AdView mAdView;
    /**
     * Stays null when offline or after an early finish, which onDestroy checks.
     */
    private FirebaseRecyclerAdapter<String, SingleItemRowHolder> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category is lost with the process, so a screen recreated after that closes.
        if (MainActivity.CATEGORY_ID == 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_sub_category);
        // CATEGORY_ID 3 picks index 2, the third title, which ScreensTest expects to be Animals. A
        // value above the array's length throws here.
        String categoryName = getResources().getStringArray(R.array.categories)[MainActivity.CATEGORY_ID - 1];

        // setStatusBarColor exists from Lollipop on. It only takes effect when the window draws
        // its bar backgrounds and the status bar is not translucent, hence the two flag changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Utilities.getColorDark(this));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(categoryName);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Utilities.getColor(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The promotion header belongs to the drawings' list.
        findViewById(R.id.app_ad_countainer).setVisibility(View.GONE);

        // Recomputed for this screen before the grid creates its first card.
        mCardWidth = Utilities.getSubCardWidthDimintion(this);
        mCardHigh = mCardWidth + getResources().getDimensionPixelOffset(R.dimen.item_card_header_hight);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        Utilities.colorProgressBar(mProgressBar);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.sub_col_num)));

        // Connectivity is checked once, at creation; a connection that comes later needs the
        // screen to be recreated.
        if (Utilities.isNetworkConnected(this)) {
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child(categoryName);
            // Each child's value is read as a String and used as the card's cover address.
            mAdapter = new FirebaseRecyclerAdapter<String, SingleItemRowHolder>(String.class,
                    R.layout.sub_category_item, SingleItemRowHolder.class, reference) {
                @Override
                protected void populateViewHolder(SingleItemRowHolder viewHolder, String model, int position) {
                    // Runs on each bind, but only the first has a visible effect.
                    mProgressBar.setVisibility(View.GONE);
                    // SingleItemRowHolder hands the title on as SUB_CATEGORY_KEY, so it is the key.
                    viewHolder.tvTitle.setText(getRef(position).getKey());
                    // The view's own context is used for the load, and a failed load shows the
                    // no-connection drawable.
                    Glide.with(viewHolder.itemImage.getContext()).load(model)
                            .error(R.drawable.no_internet_connection_logo)
                            .into(viewHolder.itemImage);
                }
            };
            recyclerView.setAdapter(mAdapter);
        } else {
            // Offline, mAdapter stays null and the grid gets no adapter.
            findViewById(R.id.no_internet_connection).setVisibility(View.VISIBLE);
            findViewById(R.id.data_layout).setVisibility(View.GONE);
        }

        mAdView = (AdView) findViewById(R.id.ad_view);
        // The banner is requested both online and offline.
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {
        // mAdView is only set after the category check, so it is null on a screen that finished
        // early.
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
    protected void onDestroy() {
        // Removes the adapter's database listener, which holds this screen.
        if (mAdapter != null) {
            mAdapter.cleanup();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the event still goes on to the superclass, whose result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
