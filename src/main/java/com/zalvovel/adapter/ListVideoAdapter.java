/*
 * Builds full-width list rows for a feed of videos mixed with ad slots whose id is native_ad. Two
 * view types keep ad rows and video rows in separate recycling pools, so a recycled view carries a
 * holder with the fields for its kind. Video rows show a handle, date, description, profile
 * picture and preview image, and their play button opens PlayVideoActivity with the entry. Ad rows
 * request a Heyzap native ad on each bind. When the ad loads, setupNativeAdView shows the ad
 * container with its title, call-to-action text and icon, and sends taps to the ad.
 */
package com.zalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalvovel.model.InstaFeed;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.NativeAd;
import com.heyzap.sdk.ads.NativeListener;
import com.squareup.picasso.Picasso;
import com.lorderel.acapella.PlayVideoActivity;
import com.lorderel.acapella.R;

import java.util.ArrayList;

public class ListVideoAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<InstaFeed> instagramImageArrayList;

    public ListVideoAdapter(Activity context, ArrayList<InstaFeed> instagramImageArrayList) {
        this.context = context;
        this.instagramImageArrayList = instagramImageArrayList;
        // The Heyzap SDK is started here, before getView builds any NativeAd.
        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", context);
    }


    @Override
    public int getCount() {
        return instagramImageArrayList.size();
    }

    @Override
    public InstaFeed getItem(int position) {
        return instagramImageArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two types: 0 for videos and 1 for ad slots, matching the values from
        // getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an entry with id native_ad yields 1 and any other id yields 0. The list
        // then passes getView only a recycled view of the same type.
        if (instagramImageArrayList.get(position).getId().equals("native_ad"))
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final InstaFeed instaObject = instagramImageArrayList.get(position);

        if (convertView == null) {

            LayoutInflater inflater = context.getLayoutInflater();

            // The layout is chosen by kind only for a fresh view. Only the holder fields for that
            // layout are filled, and the other set stays null.
            if (instaObject.getId().equals("native_ad"))
            {
                convertView = inflater.inflate(R.layout.row_native_ad, null);
                holder = new ViewHolder();
                holder.nativeImageIcon = (ImageView)convertView.findViewById(R.id.nativeIvIcon);
                holder.nativeTxtTitle = (TextView)convertView.findViewById(R.id.nativeTxtViewTitle);
                holder.rootNativeAd = (RelativeLayout)convertView.findViewById(R.id.rootNativeAd);
            }
            else
            {
                convertView = inflater.inflate(R.layout.row_list, null);
                holder = new ViewHolder();
                holder.txtUsername = (TextView)convertView.findViewById(R.id.txtUsername);
                holder.txtDescription = (TextView)convertView.findViewById(R.id.txtDescription);
                holder.txtDate = (TextView)convertView.findViewById(R.id.txtDate);
                holder.videoView = (VideoView) convertView.findViewById(R.id.videoView);
                holder.imgPhoto = (ImageView)convertView.findViewById(R.id.imgPhoto);
                holder.imgProfilePic = (ImageView)convertView.findViewById(R.id.imgProfilePic);
                holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
                holder.videoButtonController = (ImageView)convertView.findViewById(R.id.videoBtn);
            }
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (instaObject.getId().equals("native_ad"))
        {
            // A new ad is requested on every bind of an ad row, and its callback fills the holder
            // captured at this bind.
            NativeAd nativeAd = new NativeAd();
            nativeAd.setListener(new NativeListener() {
                @Override
                public void onAdLoaded(final NativeAd nativeAd) {
                    setupNativeAdView(nativeAd, holder);
                    // The impression is reported right after the content has been handed to the
                    // row's views.
                    nativeAd.doImpression();
                }

                // Errors, shown events and clicked events are ignored, so a failed load leaves the
                // container's visibility as it was.
                @Override
                public void onError(HeyzapAds.NativeError error) {

                }

                @Override
                public void onAdShown(final NativeAd nativeAd) {

                }

                @Override
                public void onAdClicked(NativeAd nativeAd) {

                }
            });
            nativeAd.load();
        }
        else
        {
            // For example, a username of alice shows as @alice.
            holder.txtUsername.setText("@" + instaObject.getUsername());
            holder.txtDate.setText(instaObject.getCreated());
            holder.txtDescription.setText(instaObject.getDescription());

            // With an empty picture URL no request is made, and the profile view is left as the
            // previous bind set it.
            if (!"".equals(instaObject.getPicture())) {
                Picasso.with(context)
                        .load(instaObject.getPicture())
                        .placeholder(R.drawable.ic_default_profile)
                        .error(R.drawable.ic_default_profile)
                        .fit().tag(context)
                        .into(holder.imgProfilePic);
            }

            // The preview uses a black drawable both while loading and on error. into() replaces
            // any earlier request for this reused view.
            Picasso.with(context)
                    .load(instaObject.getVideoimage())
                    .placeholder(R.drawable.black)
                    .error(R.drawable.black)
                    .fit().tag(context)
                    .into(holder.imgPhoto);

            // Only the play button opens the player. Each bind replaces the listener so that it
            // captures the current entry.
            holder.videoButtonController.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("instaObject", instaObject);
                    i.setClass(context, PlayVideoActivity.class);
                    context.startActivity(i);
                }
            });
        }

        return convertView;
    }

    /**
     * Reads the title, call-to-action and icon URL from the loaded ad, then posts the view updates
     * to the UI thread. For example, a title Foo with a call-to-action Install shows as Foo
     * Install.
     */
    public void setupNativeAdView(final NativeAd nativeAd, final ViewHolder mHolder) {
        final String title = nativeAd.getTitle();
        final String callToAction = nativeAd.getCallToAction();
        NativeAd.Image icon = nativeAd.getIcon();
        final String iconUrl = icon.getUrl();

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHolder.rootNativeAd.setVisibility(View.VISIBLE);
                mHolder.nativeTxtTitle.setText(title + " " + callToAction);
                Picasso.with(context)
                        .load(iconUrl)
                        .noPlaceholder()
                        .fit()
                        .tag(context)
                        .into(mHolder.nativeImageIcon);
            }
        });

        // Taps anywhere in the ad container go to the ad's click handler, together with the tapped
        // view.
        mHolder.rootNativeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeAd.doClick(view);
            }
        });
    }

    /**
     * One holder class serves both row kinds, but only the fields for the inflated layout are set.
     * The native fields and rootNativeAd may be used only for ad rows, and the rest only for video
     * rows.
     */
    private static class ViewHolder {

        TextView txtUsername, txtDescription, txtDate, nativeTxtTitle;
        VideoView videoView;
        ImageView imgPhoto, imgProfilePic, videoButtonController, nativeImageIcon;
        ProgressBar progressBar;
        RelativeLayout rootNativeAd;
    }
}
