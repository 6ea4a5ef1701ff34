/*
 * Binds a list of ContactInfo entries to card views in a RecyclerView, filling the title with a
 * formatted step count and loading each image with Glide. The constructor computes card sizes and
 * the category into static fields, which the static ContactViewHolder reads, so an adapter must be
 * constructed before any holder is created. Because those fields are static, the most recently
 * constructed adapter sets them for every holder. Tapping a card starts DrawCashActivity with the
 * tapped position and stored category, then shows the interstitial when Utilities.isTimeToADD()
 * allows it.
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

import com.bumptech.glide.Glide;
import com.landetia.apps.LearnToDraw.draw.DrawCashActivity;
import com.landetia.apps.LearnToDraw.draw.MainActivity;
import com.landetia.apps.LearnToDraw.draw.Utilities;
import com.landetia.apps.bensekra.R;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    private List<ContactInfo> contactList;
    private Activity mActivity;
    /**
     * Static so the static holder can read the card size without an adapter reference; each new
     * adapter overwrites these values.
     */
    public static int mCardHigh;
    public static int mCardWidth;
    public static int mCategory;


    public ContactAdapter(List<ContactInfo> contactList, int category, Activity activity) {
        this.contactList = contactList;
        this.mActivity = activity;
        // Writes the static field through this, so the category is shared by all holders, not kept
        // per adapter.
        this.mCategory = category;
        mCardWidth = Utilities.getCardWidthDimintion(mActivity);
        // Card height is the square image width plus the header dimension; for example, width 300
        // px and header 40 px give 340 px.
        mCardHigh = mCardWidth + mActivity.getResources().getDimensionPixelOffset(R.dimen.item_card_header_hight);

    }


    @Override
    public int getItemCount() {
        return contactList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        ContactInfo ci = contactList.get(i);
        // The step count is formatted into the R.string.steps text and shown in the title view,
        // since the separate steps view is hidden.
        contactViewHolder.title.setText(mActivity.getString(R.string.steps, String.valueOf(ci.steps)));
        Glide.with(mActivity)
                .load(ci.image)
                .into(contactViewHolder.getImageView());
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent but not attached, so the card's root layout attributes apply
        // while the RecyclerView adds it itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_item_view, viewGroup, false);
        return new ContactViewHolder(itemView);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView stepsTextView;
        private ImageView itemImage;

        public ContactViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            stepsTextView = (TextView) v.findViewById(R.id.steps);
            itemImage = (ImageView) v.findViewById(R.id.itemImage);
            // Hidden for every card, so only the title carries the step count.
            stepsTextView.setVisibility(View.GONE);
            // Width and height both use mCardWidth, making the image square.
            itemImage.setLayoutParams(new LinearLayout.LayoutParams(mCardWidth, mCardWidth));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), DrawCashActivity.class);
                    // Sends the holder's current adapter position, read at click time, as itemId.
                    intent.putExtra("itemId", getAdapterPosition());
                    intent.putExtra("categoryId", mCategory);

                    view.getContext().startActivity(intent);
                    // The activity is started first; the interstitial check runs afterwards on
                    // every tap.
                    if (Utilities.isTimeToADD()) {
                        MainActivity.showInterstitle();
                    }
                }
            });
        }

        public ImageView getImageView() {
            return itemImage;
        }
    }
}
