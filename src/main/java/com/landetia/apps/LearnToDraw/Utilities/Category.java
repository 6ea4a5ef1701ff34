package com.landetia.apps.LearnToDraw.Utilities;

/**
 * Each constant pairs a numeric id with a display title; the only constant, simple, has id 0.
 */
public enum Category {
    simple(0,"simple");

    private int category;
    private String categoryTitle;

    private Category(int id,String categoryTitle){
        this.category=id;
        this.categoryTitle=categoryTitle;
    }

    public int getId(){
        return this.category;
    }

    public String getCategoryName(){ return this.categoryTitle;}
}
