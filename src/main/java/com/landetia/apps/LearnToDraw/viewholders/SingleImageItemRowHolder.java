/*
 * Binds one row of the ImagesListActivity grid and sizes its image as a square from
 * ImagesListActivity.mCardWidth. On a tap it stores the tapped adapter item in the static
 * ImagesListActivity.IMAGE_ITEM, starts DrawActivity, and may show an interstitial.
 */
package com.landetia.apps.LearnToDraw.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetia.apps.LearnToDraw.draw.DrawActivity;
import com.landetia.apps.LearnToDraw.draw.ImagesListActivity;
import com.landetia.apps.LearnToDraw.draw.Utilities;
import com.landetia.apps.bensekra.R;

public class SingleImageItemRowHolder extends RecyclerView.ViewHolder {


    public TextView title, steps;
    public Context context;
    public ImageView itemImage;

    public SingleImageItemRowHolder(View view) {
        super(view);
        context = view.getContext();
        title = (TextView) view.findViewById(R.id.title);
        steps = (TextView) view.findViewById(R.id.steps);
        itemImage = (ImageView) view.findViewById(R.id.itemImage);
        // Both dimensions use mCardWidth, so the static width must be set before any holder is
        // built.
        itemImage.setLayoutParams(new LinearLayout.LayoutParams(ImagesListActivity.mCardWidth, ImagesListActivity.mCardWidth));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is passed through shared static state, not through the Intent. The
                // current adapter position is used, not the position at bind time.
                ImagesListActivity.IMAGE_ITEM = ImagesListActivity.mAdapter.getItem(getAdapterPosition() );
                context.startActivity(new Intent(context, DrawActivity.class));
                // The ad is only shown when Utilities.isTimeToADD returns true.
                if (Utilities.isTimeToADD()) {
                    ImagesListActivity.showInterstitle();
                }

            }
        });

    }


}
