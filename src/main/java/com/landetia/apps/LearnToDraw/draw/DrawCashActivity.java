package com.landetia.apps.LearnToDraw.draw;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.landetia.apps.LearnToDraw.Utilities.Category;
import com.landetia.apps.LearnToDraw.models.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a drawing bundled with the app, with DrawActivity's screen. ContactAdapter starts
 * it with the extras itemId and categoryId.
 */
public class DrawCashActivity extends DrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int itemId = getIntent().getIntExtra("itemId", 0);
        int categoryId = getIntent().getIntExtra("categoryId", 0);
        Category category = null;
        for (Category c : Category.values()) {
            if (c.getId() == categoryId) {
                category = c;
            }
        }
        List<String> images = new ArrayList<>();
        for (int drawable : getStepDrawables(this, category, itemId)) {
            images.add(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + drawable);
        }
        ImageItem imageItem = new ImageItem();
        imageItem.setImagesList(images);
        // DrawActivity shows the drawing of this static.
        ImagesListActivity.IMAGE_ITEM = imageItem;
        super.onCreate(savedInstanceState);
    }

    /**
     * The drawables of a bundled drawing's steps, in order: they are named
     * category name_item_step, items from 0 and steps from 1. Empty when there is no such item.
     */
    public static List<Integer> getStepDrawables(Context context, Category category, int item) {
        List<Integer> steps = new ArrayList<>();
        for (int step = 1; ; step++) {
            int drawable = context.getResources().getIdentifier(category.getCategoryName() + "_" + item + "_" + step,
                    "drawable", context.getPackageName());
            if (drawable == 0) {
                return steps;
            }
            steps.add(drawable);
        }
    }
}
