/*
 * Screen that builds sample category data in memory and shows it in two lists: a horizontal strip
 * of the first category's subcategories and a two-column grid of the first subcategory's items.
 * onCreate tints the status bar and toolbar, fills allSampleData through createDummyData, then
 * gives each RecyclerView its adapter, layout manager and a spacing decoration of the same size.
 * createDummyData must run before the adapters are built, because both lists read index 0 of its
 * output.
 */
package com.landetia.apps.LearnToDraw.draw;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.landetia.apps.LearnToDraw.adapters.ItemListAdapter;
import com.landetia.apps.LearnToDraw.adapters.SectionListDataAdapter;
import com.landetia.apps.LearnToDraw.models.CategoryDataModel;
import com.landetia.apps.LearnToDraw.models.ItemModel;
import com.landetia.apps.LearnToDraw.models.SubCategoryItemModel;
import com.landetia.apps.bensekra.R;

import java.util.ArrayList;

public class CategoryPageActivity extends AppCompatActivity {
    RecyclerView mRecyclerView;
    RecyclerView mSubCategoriesRecyclerView;
    ArrayList<CategoryDataModel> allSampleData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_page_activity);

        // setStatusBarColor exists only from API 21; drawing the bar backgrounds and clearing the
        // translucent flag let the colour show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Utilities.getColor(this));
        }

        // Declaring Your View and Variables
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Utilities.getColor(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mSubCategoriesRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_category_list);

        allSampleData = new ArrayList<CategoryDataModel>();

        createDummyData();
        // get(0) depends on createDummyData having added at least one category.
        SectionListDataAdapter sectionListDataAdapter = new SectionListDataAdapter(this, allSampleData.get(0).getAllItemsInSection());
        mSubCategoriesRecyclerView.setHasFixedSize(true);
        mSubCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The same spacing value is used for both lists, so their gaps match.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space_list_horizantal);
        mSubCategoriesRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        mSubCategoriesRecyclerView.setAdapter(sectionListDataAdapter);
        mSubCategoriesRecyclerView.setNestedScrollingEnabled(false);

        // Shows only the items of subcategory 0 in category 0; the other subcategories are not
        // shown in the grid.
        ItemListAdapter itemListDataAdapter = new ItemListAdapter(this, allSampleData.get(0).getAllItemsInSection().get(0).getAllItemsInCategory());
        mRecyclerView.setHasFixedSize(true);
        // Two columns, so six items fill three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        mRecyclerView.setAdapter(itemListDataAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

    }

    public void createDummyData() {

        // Builds 5 categories; the inclusive inner bounds give 6 subcategories each and 6 items
        // per subcategory, so 180 items in all.
        for (int i = 1; i <= 5; i++) {

            CategoryDataModel dm = new CategoryDataModel();
            dm.setHeaderTitle("Main Category " + i);
            ArrayList<SubCategoryItemModel> subCategoryItemModels = new ArrayList<>();
            ArrayList<ItemModel> itemModels;
            for (int j = 0; j <= 5; j++) {
                itemModels = new ArrayList<>();
                for (int m = 0; m <= 5; m++) {
                    // For m from 0 to 5 the names run image0 to image5, and the last argument runs
                    // from 7 to 12.
                    ItemModel itemModel = new ItemModel(m, "image" + m, "", m + 7);
                    itemModels.add(itemModel);
                }
                // Every subcategory gets id 0, so the id does not tell them apart.
                SubCategoryItemModel singleItem = new SubCategoryItemModel(0, "Sub Category " + j, "URL " + j, itemModels);
                subCategoryItemModels.add(singleItem);
            }

            dm.setAllItemsInSection(subCategoryItemModels);

            allSampleData.add(dm);

        }

    }


    /**
     * Gives every item halfSpace on each side and pads the parent by halfSpace, so each gap equals
     * the full space. For example, a space of 16 gives 8 + 8 between items and 8 padding + 8
     * offset at the edges; an odd space of 15 rounds down to 7, leaving 14.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int halfSpace;

        public SpacesItemDecoration(int space) {
            this.halfSpace = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the left padding is checked, so the padding is set once rather than on every
            // offset call.
            if (parent.getPaddingLeft() != halfSpace) {
                parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
                // Lets items draw into the padding area while scrolling instead of being cut off
                // at it.
                parent.setClipToPadding(false);
            }

            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }
}
