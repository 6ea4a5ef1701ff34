package com.landetia.apps.LearnToDraw.models;

/**
 * An item of the category page. Only its name is shown; nothing reads its id, image or steps.
 */
public class ItemModel {

    private String name;

    public ItemModel(int id, String name, String url, int steps) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
