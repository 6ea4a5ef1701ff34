/*
 * Holds, as compile-time string constants, the web addresses that the category apps' Download
 * buttons open. The promotion header and MoreFragment send them as view intents.
 */
package com.landetia.apps.LearnToDraw.Utilities;

/**
 * The addresses of the category apps, opened by their Download buttons.
 */
public class Constants {
    public static final String ANIME_DRAW = "http://adf.ly/0000000/drawing-anime";
    public static final String CARTOON_DRAW = "http://adf.ly/0000000/drawing-cartoon";
    public static final String ANIMAL_DRAW = "http://adf.ly/0000000/drawing-animals";
    public static final String FACE_DRAW = "http://adf.ly/0000000/drawing-faces";
    public static final String NUTURAL_DRAW = "http://adf.ly/0000000/drawing-nature";
    public static final String PAINT_DRAW = "http://adf.ly/0000000/drawing-paint";
    public static final String MAKEUP = "http://adf.ly/0000000/drawing-makeup";
}
