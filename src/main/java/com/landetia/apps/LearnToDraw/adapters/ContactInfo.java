/*
 * Mutable holder of an image value passed to Glide and a step count for one card.
 */
package com.landetia.apps.LearnToDraw.adapters;

public class ContactInfo {

    public int image;
    public int steps;

    public ContactInfo() {
    }
}
