/*
 * Binds a list of sub-category models to sub_category_item cards held by SingleItemRowHolder. Only
 * each model's name is used, and every card gets the same drawable as its picture. The constructor
 * fills SubCategoryActivity's static card size first, because SingleItemRowHolder reads it when
 * the cards are created. The adapter must therefore be built before any holder.
 */
package com.landetia.apps.LearnToDraw.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.landetia.apps.LearnToDraw.draw.SubCategoryActivity;
import com.landetia.apps.LearnToDraw.draw.Utilities;
import com.landetia.apps.LearnToDraw.models.SubCategoryItemModel;
import com.landetia.apps.LearnToDraw.viewholders.SingleItemRowHolder;
import com.landetia.apps.bensekra.R;

import java.util.ArrayList;

/**
 * The category page's strip of sub-categories, as SubCategoryActivity's cards.
 */
public class SectionListDataAdapter extends RecyclerView.Adapter<SingleItemRowHolder> {

    private ArrayList<SubCategoryItemModel> itemsList;

    public SectionListDataAdapter(Context context, ArrayList<SubCategoryItemModel> itemsList) {
        this.itemsList = itemsList;
        // SingleItemRowHolder sizes its card from these, so the strip's cards are visible even
        // when SubCategoryActivity has not run.
        SubCategoryActivity.mCardWidth = Utilities.getSubCardWidthDimintion(context);
        // Height is the width plus the card header dimension; SubCategoryActivity uses the same
        // formula.
        SubCategoryActivity.mCardHigh = SubCategoryActivity.mCardWidth
                + context.getResources().getDimensionPixelOffset(R.dimen.item_card_header_hight);
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for its layout params. With attachToRoot false, the
        // RecyclerView adds the view itself.
        return new SingleItemRowHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sub_category_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        holder.tvTitle.setText(itemsList.get(i).getName());
        // Every card shows image_1, whatever the model holds.
        holder.itemImage.setBackgroundResource(R.drawable.image_1);
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }
}
