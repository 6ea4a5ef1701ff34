/*
 * Binds one row of the MadeByUsers list and sizes its image as a square from the shared
 * MadeByUsers.mCardWidth. On a tap it stores the tapped adapter item in the static
 * MadeByUsers.IMAGE_ITEM and starts UserDrawImage.
 */
package com.landetia.apps.LearnToDraw.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetia.apps.LearnToDraw.draw.ImagesListActivity;
import com.landetia.apps.LearnToDraw.draw.MadeByUsers;
import com.landetia.apps.LearnToDraw.draw.UserDrawImage;
import com.landetia.apps.LearnToDraw.draw.Utilities;
import com.landetia.apps.bensekra.R;

public class MadeByUsersRowHolder extends RecyclerView.ViewHolder {


    public TextView title, steps;
    public Context context;
    public ImageView itemImage;

    public MadeByUsersRowHolder(View view) {
        super(view);
        context = view.getContext();
        title = (TextView) view.findViewById(R.id.title);
        steps = (TextView) view.findViewById(R.id.steps);
        itemImage = (ImageView) view.findViewById(R.id.itemImage);
        // Width and height both use mCardWidth, so that value must already be set when holders are
        // created.
        itemImage.setLayoutParams(new LinearLayout.LayoutParams(MadeByUsers.mCardWidth, MadeByUsers.mCardWidth));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item goes through a static field, not the Intent. getAdapterPosition gives
                // the row's current place, which can differ from its bind-time place after inserts
                // or removals.
                MadeByUsers.IMAGE_ITEM = MadeByUsers.mAdapter.getItem(getAdapterPosition() );
                context.startActivity(new Intent(context, UserDrawImage.class));
                // The interstitial comes from ImagesListActivity even on this screen. It shows
                // only when isTimeToADD returns true.
                if (Utilities.isTimeToADD()) {
                    ImagesListActivity.showInterstitle();
                }

            }
        });

    }


}
