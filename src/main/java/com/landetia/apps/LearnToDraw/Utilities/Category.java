/*
 * Enum pairing each category constant with a numeric id and a display title, both fixed at
 * construction and read back through getters.
 */
package com.landetia.apps.LearnToDraw.Utilities;

public enum Category {
    simple(0,"simple");

    private int id;
    private String categoryTitle;

    private Category(int id,String categoryTitle){
        this.id=id;
        this.categoryTitle=categoryTitle;
    }

    public int getId(){
        return this.id;
    }

    public String getCategoryName(){ return this.categoryTitle;}
}
