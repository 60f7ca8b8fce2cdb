/*
 * Fills a list view with one row per beneficiary and turns a tap on a row's options text into a
 * call to the listener. Each row shows a verified or not-verified icon, the name, and the account
 * number with the IFSC code value in parentheses. Tapping the options text builds a popup menu
 * whose validate and OTP items are enabled from the beneficiary's two verification flags. The
 * chosen item passes the beneficiary at that row's position to the matching listener method. Rows
 * are recycled by storing a holder of their child views in the view's tag.
 */
package com.velbefen.money_transfer_yesbank.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.velbefen.R;
import com.velbefen.font_utils.CustomNormalFontTextView;
import com.velbefen.money_transfer_yesbank.pojo.loginyesbank.BENEFICIARYDATum;

import java.util.List;

public class BenefiacryAdapter extends BaseAdapter {
    /**
     * Stored by reference as passed in, not copied, so each getCount, getItem and getView call
     * reads the list's current contents.
     */
    List<BENEFICIARYDATum> beneficaryList;
    Context mContext;
    /**
     * Receives every menu action; it is called without a null check, so it must be set before any
     * menu item is picked.
     */
    OnViewBeneficiary mListener;

    public BenefiacryAdapter(Context mContext, List<BENEFICIARYDATum> mBeneficiaryList, OnViewBeneficiary mListener) {
        this.mContext = mContext;
        this.beneficaryList = mBeneficiaryList;
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return beneficaryList.size();
    }

    @Override
    public BENEFICIARYDATum getItem(int position) {
        return beneficaryList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is just the position, so a row's id changes if items are inserted or removed
        // before it.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when nothing can be recycled; in both cases the holder is
        // read back from the tag below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.beneficiary_row_yes_bank, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(convertView);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();

        // Both branches set an icon because a recycled view may still carry the other row's icon.
        if (beneficaryList.get(position).getISBENEVERIFIED()) {
            holder.mImageView.setImageResource(R.mipmap.verified);
        } else {
            holder.mImageView.setImageResource(R.mipmap.notverified);
        }
        // Concatenating with "" always yields a String; a null name is shown as the text null.
        holder.mTextViewCustomerName.setText(beneficaryList.get(position).getBENENAME() + "");
        // An account number 123 with code ABC0001 is shown as 123(ABC0001).
        holder.mTextViewAccountNumber.setText(beneficaryList.get(position).getBANKACCOUNTNO() + "(" + beneficaryList.get(position).getBANKIFSCCODE() + ")");

        // A fresh listener is set on every bind and replaces the one left from an earlier row, so
        // the captured position always matches the row now shown.
        holder.mTextViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu is rebuilt on every tap, so its enabled items follow the flags as they
                // are at tap time.
                PopupMenu popup = new PopupMenu(mContext, holder.mTextViewOptions);
                popup.inflate(R.menu.options_menu);

                // Validate can be picked only for an unverified beneficiary, and Verify OTP only
                // while its OTP flag is false.
                if (beneficaryList.get(position).getISBENEVERIFIED()) {
                    popup.getMenu().findItem(R.id.actionValidate).setEnabled(false);
                } else
                    popup.getMenu().findItem(R.id.actionValidate).setEnabled(true);
                if (beneficaryList.get(position).getBENEOTPVERIFIED()) {
                    popup.getMenu().findItem(R.id.actionVerifyOTP).setEnabled(false);
                } else
                    popup.getMenu().findItem(R.id.actionVerifyOTP).setEnabled(true);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        // Each case looks up the beneficiary by the captured position at click
                        // time, not when the row was bound.
                        switch (item.getItemId()) {
                            case R.id.action_delete:
                                mListener.onDelete(beneficaryList.get(position));
                                break;
                            case R.id.actionTransfer:
                                mListener.onTransfer(beneficaryList.get(position));
                                break;
                            case R.id.actionValidate:
                                mListener.onValidate(beneficaryList.get(position));
                                break;
                            case R.id.actionVerifyOTP:
                                mListener.onOTPVerify(beneficaryList.get(position));
                                break;
                        }
                        // False is returned for every item, handled or not.
                        return false;
                    }
                });

                popup.show();
            }
        });

        return convertView;
    }

    /**
     * Inner class so that it can read the outer adapter's layout resources; it is built once per
     * inflated row.
     */
    class ViewHolder {
        private ImageView mImageView;
        private CustomNormalFontTextView mTextViewCustomerName, mTextViewAccountNumber;
        private TextView mTextViewOptions;

        public ViewHolder(View view) {
            mImageView = (ImageView) view.findViewById(R.id.imageView);
            mTextViewCustomerName = (CustomNormalFontTextView) view.findViewById(R.id.textViewCustomerName);
            mTextViewAccountNumber = (CustomNormalFontTextView) view.findViewById(R.id.textViewAccountNumber);
            mTextViewOptions = (TextView) view.findViewById(R.id.textViewOptions);
            // Storing the holder as the tag is what lets getView skip the findViewById lookups for
            // recycled rows.
            view.setTag(this);
        }
    }
}
