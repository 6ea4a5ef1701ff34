package com.landetia.apps.LearnToDraw.draw;

import android.os.Bundle;

/**
 * Shows a drawing made by users, chosen in MadeByUsers, with DrawActivity's screen.
 */
public class UserDrawImage extends DrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // DrawActivity shows the drawing of ImagesListActivity's static.
        ImagesListActivity.IMAGE_ITEM = MadeByUsers.IMAGE_ITEM;
        super.onCreate(savedInstanceState);
    }
}
