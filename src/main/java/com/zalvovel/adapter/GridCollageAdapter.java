/*
 * Supplies grid cells for a list of collage items, each showing one image that Picasso loads from
 * the app's bundled assets, and reuses recycled cells through a holder that caches the image view.
 */
package com.zalvovel.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lorderel.acapella.R;
import com.yixia.camera.videocollagemodel.CollageItem;

import java.util.ArrayList;

public class GridCollageAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<CollageItem> collageItemsArrayList;

    public GridCollageAdapter(Activity context, ArrayList<CollageItem> collageItemsArrayList) {
        this.context = context;
        this.collageItemsArrayList = collageItemsArrayList;
    }

    @Override
    public int getCount() {
        return collageItemsArrayList.size();
    }

    @Override
    public CollageItem getItem(int position) {
        return collageItemsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        if (convertView == null)
        {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.row_collage_image, parent, false);
            mHolder = new ViewHolder();
            mHolder.imgThumbnail = (ImageView) convertView.findViewById(R.id.ivRowCollage);
            convertView.setTag(mHolder);
        }
        else
        {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final CollageItem collageItem = collageItemsArrayList.get(position);

        try {
            // A target height of 300 with width 0 makes Picasso scale the width to keep the aspect
            // ratio. Tagging with the activity groups these requests so they can be paused or
            // cancelled together. Loading into a reused view replaces any earlier request for that
            // view.
            Picasso.with(context)
                    .load(Uri.parse("file:///android_asset/"+collageItem.getPath()))
                    .noPlaceholder()
                    .resize(0, 300).tag(context)
                    .into(mHolder.imgThumbnail);
        }
        catch (Exception e) {
            // A failure while building the request is only logged, and the cell is still returned.
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder{
        ImageView imgThumbnail;
    }
}
