/*
 * Shows ItemModel entries as cards in a RecyclerView, with each item's name as the title. The
 * constructor stores card sizes in static fields that the inner holder reads to make the image
 * square, so the latest adapter's values apply to all holders. Every card gets the same background
 * drawable, and tapping any card starts DrawActivity without extras.
 */
package com.landetia.apps.LearnToDraw.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetia.apps.LearnToDraw.draw.DrawActivity;
import com.landetia.apps.LearnToDraw.draw.Utilities;
import com.landetia.apps.LearnToDraw.models.ItemModel;
import com.landetia.apps.bensekra.R;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.SingleItemRowHolder> {

    private ArrayList<ItemModel> itemsList;
    private Activity mContext;
    public static int mCardHigh;
    public static int mCardWidth;


    public ItemListAdapter(Activity context, ArrayList<ItemModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
        // Static fields shared with other instances; constructing another adapter replaces these
        // sizes.
        mCardWidth = Utilities.getCardWidthDimintion(mContext);
        mCardHigh = mCardWidth + mContext.getResources().getDimensionPixelOffset(R.dimen.item_card_header_hight);

    }


    @Override
    public ItemListAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the card root's XML layout attributes are not turned
        // into layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_item_view, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        ItemModel singleItem = itemsList.get(i);
        holder.title.setText(singleItem.getName());
        // The same drawable is used for every row regardless of the model.
        holder.itemImage.setBackgroundResource(R.drawable.image_1);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected ImageView itemImage;

        public SingleItemRowHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            itemImage = (ImageView) view.findViewById(R.id.itemImage);
            itemImage.setLayoutParams(new LinearLayout.LayoutParams(mCardWidth, mCardWidth));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No item data is put in the intent; DrawActivity takes its item from
                    // ImagesListActivity.IMAGE_ITEM instead.
                    mContext.startActivity(new Intent(mContext, DrawActivity.class));
                }
            });

        }

    }

}
