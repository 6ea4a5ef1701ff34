package com.landetia.apps.LearnToDraw.models;

import java.util.ArrayList;

/**
 * A sub-category of the category page: its name and items. Nothing reads its id or cover address.
 */
public class SubCategoryItemModel {

    private String name;
    private ArrayList<ItemModel> allItemsInCategory;

    public SubCategoryItemModel(int id, String name, String url, ArrayList<ItemModel> allItemsInCategory) {
        this.name = name;
        this.allItemsInCategory = allItemsInCategory;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ItemModel> getAllItemsInCategory() {
        return allItemsInCategory;
    }
}
