/*
 * Lists referred friends in a RecyclerView. Each row shows the user name, the full name, a fixed
 * points string and a round avatar. The avatar is the first letter of the first name on a randomly
 * picked color. Row views are looked up once, when each holder is created, and are reused on every
 * bind.
 */
package com.velbefen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velbefen.R;
import com.velbefen.font_utils.CustomNormalFontTextView;
import com.velbefen.pojo.referall.Datum;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;

public class InviteFriendListAdapter extends RecyclerView.Adapter<InviteFriendListAdapter.ViewHolder> {
    /**
     * Referral records shown in list order, read directly on every bind and count.
     */
    List<Datum> mRefarallArrayList;
    private Context mContext;


    public InviteFriendListAdapter(Context context, List<Datum> ReferationArrayList) {
        this.mRefarallArrayList = ReferationArrayList;
        this.mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invite_friend_row,
                        parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The view with id textViewMobile shows the user name.
        holder.mTextViewnumber.setText(mRefarallArrayList.get(position).getUserName());
        // First and last name are joined with one space, so "Ann" and "Lee" give "Ann Lee". Java
        // string joining turns a null part into the text "null".
        holder.mTextViewName.setText(mRefarallArrayList.get(position).getFirstname() + " " + mRefarallArrayList.get(position).getLastname());
        // Every row shows the same points text from resources, whatever the record holds.
        holder.mTextViewAmount.setText(mContext.getResources().getString(R.string.defaultShoppingPoint));
        // An empty or missing first name gives an avatar without a letter.
        String letter = TextUtils.isEmpty(mRefarallArrayList.get(position).getFirstname()) ? "" : String.valueOf(mRefarallArrayList.get(position).getFirstname().charAt(0));
        ColorGenerator generator = ColorGenerator.MATERIAL; // or use DEFAULT
        // A new random color is picked on every bind, so a row's avatar color can change when it
        // scrolls back into view.
        int color = generator.getRandomColor();
        // Builds a round drawable with the letter drawn on the chosen color.
        TextDrawable drawable = TextDrawable.builder().buildRound(letter, color);
        holder.gmailVH.setImageDrawable(drawable);
    }

    @Override
    public int getItemCount() {
        return mRefarallArrayList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CustomNormalFontTextView mTextViewnumber;
        private CustomNormalFontTextView mTextViewName;
        private CustomNormalFontTextView mTextViewAmount;
        ImageView gmailVH;

        /**
         * Row views are found once here and cast to their known types, so each bind avoids a fresh
         * lookup.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTextViewnumber = (CustomNormalFontTextView) itemView.findViewById(R.id.textViewMobile);
            mTextViewName = (CustomNormalFontTextView) itemView.findViewById(R.id.textViewName);
            mTextViewAmount = (CustomNormalFontTextView) itemView.findViewById(R.id.textViewAmount);
            gmailVH = (ImageView) itemView.findViewById(R.id.gmailitem_letter);

        }
    }
}
