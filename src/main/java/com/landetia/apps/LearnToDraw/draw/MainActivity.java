/*
 * Builds the start screen: a button for each entry of the categories string array, and a grid of
 * the drawings bundled for Category.simple. A button press stores its category number in the
 * static CATEGORY_ID before opening SubCategoryActivity, which reads it back. The grid's cards go
 * to DrawCashActivity through ContactAdapter. The menu opens the users' drawings screen or the
 * MoreFragment dialog.
 */
package com.landetia.apps.LearnToDraw.draw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.landetia.apps.LearnToDraw.Utilities.Category;
import com.landetia.apps.LearnToDraw.adapters.ContactAdapter;
import com.landetia.apps.LearnToDraw.adapters.ContactInfo;
import com.landetia.apps.LearnToDraw.fragment.MoreFragment;
import com.landetia.apps.bensekra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: one button per category, and the drawings bundled with the app.
 */
public class MainActivity extends BaseActivity {

    /**
     * The chosen category, 1 to 6 in the order of the categories array. Most of Utilities picks
     * its colours, names and addresses from it.
     */
    public static int CATEGORY_ID;
    /**
     * Filled at start by Utilities.getUserInfo. ScreensTest expects a stored null email to come
     * back as anonymous.
     */
    public static String USERNAME, EMAIL_ADDRESS, USER_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Runs on every start, so the user statics are restored after the process was lost.
        Utilities.getUserInfo(this);
        setCategoryButtons();
        setBundledDrawings();
    }

    private void setCategoryButtons() {
        LinearLayout categoriesLayout = (LinearLayout) findViewById(R.id.categories_layout);
        String[] categories = getResources().getStringArray(R.array.categories);
        for (int i = 0; i < categories.length; i++) {
            // Numbering starts at 1, so the first button sets CATEGORY_ID to 1. That leaves 0 free
            // to mean no choice, which SubCategoryActivity checks.
            final int categoryId = i + 1;
            Button button = new Button(this);
            button.setText(categories[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CATEGORY_ID = categoryId;
                    startActivity(new Intent(MainActivity.this, SubCategoryActivity.class));
                }
            });
            categoriesLayout.addView(button);
        }
    }

    // The bundled drawings of Category.simple; each card shows its last step.
    private void setBundledDrawings() {
        List<ContactInfo> drawings = new ArrayList<>();
        // Counts items from 0 and stops at the first one with no step drawables. With simple_0_*
        // and simple_2_* but no simple_1_*, only item 0 is shown.
        for (int item = 0; ; item++) {
            List<Integer> steps = DrawCashActivity.getStepDrawables(this, Category.simple, item);
            if (steps.isEmpty()) {
                break;
            }
            ContactInfo drawing = new ContactInfo();
            drawing.steps = steps.size();
            // With three step drawables, steps is 3 and the card shows the third drawable.
            drawing.image = steps.get(steps.size() - 1);
            drawings.add(drawing);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The column count comes from a resource, so it can vary with the screen configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.number_of_col)));
        // ContactAdapter gets the category id along with the cards; DrawCashActivity reads it back
        // as its categoryId extra.
        recyclerView.setAdapter(new ContactAdapter(drawings, Category.simple.getId(), this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                startActivity(new Intent(this, MadeByUsers.class));
                return true;
            case R.id.action_more:
                // The tag lets the fragment manager find the dialog again, as ScreensTest does.
                new MoreFragment(this).show(getSupportFragmentManager(), MoreFragment.TAG);
                return true;
        }
        // Items not handled here go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
