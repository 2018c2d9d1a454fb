/*
 * Builds grid cells for a feed in which each entry is either a video or an ad slot whose id is
 * native_ad. Video cells show a thumbnail from a local file or a URL, with an optional username,
 * and open PlayVideoActivity with the entry on tap. Ad cells request a Heyzap native ad on every
 * bind. When the ad loads, setupNativeAdView writes its title and icon into the same holder and
 * makes the image pass taps to the ad. The thumbnail's view tag records which bind last owned a
 * cell, so a late ad callback can tell that the cell was reused.
 */
package com.zalvovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvovel.model.InstaFeed;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.NativeAd;
import com.heyzap.sdk.ads.NativeListener;
import com.squareup.picasso.Picasso;
import com.lorderel.acapella.PlayVideoActivity;
import com.lorderel.acapella.R;

import java.io.File;
import java.util.ArrayList;

public class GridVideoAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<InstaFeed> instagramImageArrayList;
    private LayoutInflater inflater = null;

    public GridVideoAdapter(Activity context, ArrayList<InstaFeed> instagramImageArrayList) {
        this.context = context;
        this.instagramImageArrayList = instagramImageArrayList;
        inflater = (LayoutInflater)context. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The Heyzap SDK is started here, before getView creates any NativeAd, and again on every
        // construction of this adapter.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // The entry is read before inflation because both the video branch and the ad branch below
        // use it.
        final InstaFeed instaObject = instagramImageArrayList.get(position);
        if (convertView == null)
        {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.row_grid, parent, false);
            mHolder = new ViewHolder();
            mHolder.txtUsername = (TextView) convertView.findViewById(R.id.txtUsername);
            mHolder.imgThumbnail = (ImageView) convertView.findViewById(R.id.imgThumbnail);
            mHolder.linearLayoutGrid = (LinearLayout) convertView.findViewById(R.id.linearLayoutGrid);
            convertView.setTag(mHolder);
        }
        else
        {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Only the exact id native_ad marks an ad slot, and every other entry is bound as a video.
        if (!instaObject.getId().equals("native_ad"))
        {
            // An empty username hides the label entirely. A recycled cell that showed a name would
            // otherwise keep it.
            if (!instaObject.getUsername().equals(""))
            {
                mHolder.txtUsername.setText(instaObject.getUsername());
                mHolder.txtUsername.setVisibility(View.VISIBLE);
            }
            else
            {
                mHolder.txtUsername.setVisibility(View.GONE);
            }

            // The path stored as the tag overwrites any NativeAd tag from an earlier ad bind, so
            // that ad's pending onAdLoaded sees a mismatch and leaves this cell alone.
            mHolder.imgThumbnail.setTag(instaObject.getVideoimage());
            mHolder.imgThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An earlier ad bind may have left its click on the thumbnail; taps go to the cell.
            mHolder.imgThumbnail.setOnClickListener(null);
            mHolder.imgThumbnail.setClickable(false);

            // Local videos give a file path for the thumbnail and remote ones a URL string. fit()
            // waits for the view's measured size before decoding.
            if (instaObject.getIsLocalVideo())
            {
                Picasso.with(context)
                        .load(new File(instaObject.getVideoimage()))
                        .placeholder(R.drawable.default_loader)
                        .error(R.drawable.default_loader)
                        .fit().tag(context)
                        .into(mHolder.imgThumbnail);
            }
            else
            {
                Picasso.with(context)
                        .load(instaObject.getVideoimage())
                        .placeholder(R.drawable.default_loader)
                        .error(R.drawable.default_loader)
                        .fit().tag(context)
                        .into(mHolder.imgThumbnail);
            }

            // The listener captures this bind's entry, so a reused cell opens the video it now
            // shows. Passing the entry as an intent extra requires InstaFeed to be Parcelable or
            // Serializable.
            mHolder.linearLayoutGrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("instaObject", instaObject);
                    i.setClass(context, PlayVideoActivity.class);
                    context.startActivity(i);
                }
            });
        }
        else
        {
            // Each bind of an ad cell starts a new ad request. The callback fills the holder
            // captured at this bind, unless the cell has been bound again since.
            NativeAd nativeAd = new NativeAd();
            mHolder.imgThumbnail.setTag(nativeAd);
            // A cell reused from a video keeps no tap that opens that video.
            mHolder.linearLayoutGrid.setOnClickListener(null);
            nativeAd.setListener(new NativeListener() {
                @Override
                public void onAdLoaded(final NativeAd nativeAd) {
                    // Identity rather than equality is compared, so only this exact NativeAd
                    // instance counts as current for the holder.
                    if (mHolder.imgThumbnail.getTag() != nativeAd)
                    {
                        return;
                    }
                    setupNativeAdView(nativeAd, mHolder);
                    // Impressions are reported only for ads that reach a current cell. Stale loads
                    // return above and report none.
                    nativeAd.doImpression();
                }

                // Errors, shown events and clicked events are ignored, so a failed load leaves the
                // cell as this bind left it.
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
            // The listener is attached before load() so that the result has a receiver.
            nativeAd.load();
        }
        return convertView;
    }

    /**
     * Reads the ad's title and icon URL on the calling thread, then posts the view updates to the
     * UI thread through the activity. The ad title takes the username label, and the icon replaces
     * the thumbnail without a placeholder.
     */
    public void setupNativeAdView(final NativeAd nativeAd, final ViewHolder mHolder) {
        final String title = nativeAd.getTitle();
        nativeAd.getCallToAction();
        NativeAd.Image icon = nativeAd.getIcon();
        final String iconUrl = icon.getUrl();

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHolder.txtUsername.setText(title);
                mHolder.txtUsername.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(iconUrl)
                        .noPlaceholder()
                        .fit()
                        .tag(context)
                        .into(mHolder.imgThumbnail);
            }
        });

        // Taps on the image are passed to the ad with the tapped view. A later video bind of this
        // cell clears this listener again.
        mHolder.imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeAd.doClick(view);
            }
        });
    }

    /**
     * Caches one cell's views. The same holder serves video cells and ad cells because both use
     * the row_grid layout.
     */
    static class ViewHolder{
        TextView txtUsername;
        ImageView imgThumbnail;
        LinearLayout linearLayoutGrid;
    }
}
