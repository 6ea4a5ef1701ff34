/*
 * Binds one sub-category card and sizes its outer holder from SubCategoryActivity's static card
 * width and height. The image area is a square of that width. On a tap it opens ImagesListActivity
 * and records the chosen sub-category in the static SubCategoryActivity.SUB_CATEGORY_KEY.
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
import com.landetia.apps.LearnToDraw.draw.SubCategoryActivity;
import com.landetia.apps.LearnToDraw.draw.Utilities;
import com.landetia.apps.bensekra.R;

public class SingleItemRowHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;
    public ImageView itemImage;
    public LinearLayout itemHolder, imageContainer;
    public Context context;

    public SingleItemRowHolder(View view) {
        super(view);
        context = view.getContext();
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        itemImage = (ImageView) view.findViewById(R.id.itemImage);
        imageContainer = (LinearLayout) view.findViewById(R.id.image_container);
        itemHolder = (LinearLayout) view.findViewById(R.id.item_holder);
        // The card is mCardWidth wide and mCardHigh tall, which leaves room under the square image
        // for the title.
        itemHolder.setLayoutParams(new LinearLayout.LayoutParams(SubCategoryActivity.mCardWidth, SubCategoryActivity.mCardHigh));
        // A square image area, since both sides come from mCardWidth.
        imageContainer.setLayoutParams(new LinearLayout.LayoutParams(SubCategoryActivity.mCardWidth, SubCategoryActivity.mCardWidth));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ImagesListActivity.class));
                // The displayed title text itself serves as the key. A title that differs from the
                // stored key text would select a different sub-category.
                SubCategoryActivity.SUB_CATEGORY_KEY = tvTitle.getText().toString();

                // The interstitial here comes from SubCategoryActivity. It is shown only when
                // isTimeToADD returns true.
                if (Utilities.isTimeToADD()) {
                    SubCategoryActivity.showInterstitle();
                }
            }
        });
    }

}
