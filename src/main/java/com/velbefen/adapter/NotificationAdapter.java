/*
 * Feeds a ListView of push messages. Each row shows the message text, a parsed time and an
 * optional banner image, and opens the message's link when tapped. getView inflates a row only
 * when no recycled view is given and stores its views in a holder kept as the view's tag. Later
 * calls read the holder back from the tag. Every field and the click listener is set on each call,
 * so a recycled row shows and acts on its current message.
 */
package com.velbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbefen.R;
import com.velbefen.component.GCMMessage;
import com.velbefen.utils.ConvertData;
import com.bumptech.glide.Glide;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    Context mContext;
    List<GCMMessage> gcmMessageList;

    public NotificationAdapter(Context context, List<GCMMessage> gcmMessageList) {
        this.mContext = context;
        this.gcmMessageList = gcmMessageList;

    }

    @Override
    public int getCount() {
        // An empty list gives an empty ListView.
        return this.gcmMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the message, so callers of getItem get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no row can be reused, so one is inflated and its holder built.
        // Otherwise the holder is read from the tag set below.
        if (convertView == null) {

            LayoutInflater inflater = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = inflater.inflate(R.layout.notification_row,
                    parent, false);
            holder = new ViewHolder();

            holder.mImgNotificationIcon = (ImageView) convertView.findViewById(R.id.imgNotificationIcon);
            holder.mTxtNotificatonMesage = (TextView) convertView.findViewById(R.id.txtNotificatonMesage);
            holder.mTxtNotificatonTime = (TextView) convertView.findViewById(R.id.txtNotificatonTime);
            holder.mImgNotificationIconBannerImage = (ImageView) convertView.findViewById(R.id.imgNotificationIconBannerImage);
            // The tag lets later calls with this view skip the lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.mTxtNotificatonMesage.setText(gcmMessageList.get(position).getMessage());
        // With a null time the view is cleared, so a reused row shows no time from the message
        // it showed before.
        if (gcmMessageList.get(position).getTime() != null)
            holder.mTxtNotificatonTime.setText(ConvertData.parseDate(gcmMessageList.get(position).getTime()));
        else
            holder.mTxtNotificatonTime.setText("");

        // An empty or null image URL hides the banner so the row collapses. Otherwise the banner
        // is shown and Glide loads the URL into it.
        if (TextUtils.isEmpty(gcmMessageList.get(position).getImageUrl())) {
            holder.mImgNotificationIconBannerImage.setVisibility(View.GONE);
        } else {
            holder.mImgNotificationIconBannerImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(gcmMessageList.get(position).getImageUrl())
                    .into(holder.mImgNotificationIconBannerImage);
        }


        // The listener is replaced on each call, so a recycled row opens the link of the message
        // it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Messages without a link do nothing on tap. Otherwise the URL is parsed and
                // handed to whatever activity handles a view intent for it.
                if (!TextUtils.isEmpty(gcmMessageList.get(position).getLinkURL())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(gcmMessageList.get(position).getLinkURL()));
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds a row's looked-up views between calls.
     */
    public class ViewHolder {
        private ImageView mImgNotificationIcon;
        private TextView mTxtNotificatonMesage;
        private TextView mTxtNotificatonTime;
        private ImageView mImgNotificationIconBannerImage;

    }


}
