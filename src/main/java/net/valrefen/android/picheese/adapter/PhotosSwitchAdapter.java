/*
 * Gallery adapter that builds its image views in code instead of inflating a layout. Each holder
 * pairs a 150x90 thumbnail view, which is the recycled cell, with a detached full-size view. Both
 * images are requested for each position. The thumbnail view is returned when a parent is given;
 * the full-size view is returned when the parent is null.
 */
package net.valrefen.android.picheese.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Photo;

public class PhotosSwitchAdapter extends PhotosBaseAdapter {


    public PhotosSwitchAdapter(Context c, CollectionPhoto collectionPhoto) {
        super(c, collectionPhoto);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused view keeps the pair stored in its tag; both images are requested for this
        // position either way.
        if (convertView == null) {
            holder = new ViewHolder();
            holder.thumbnailImageView = new ImageView(getContext());
            // Never added to a view hierarchy and given no layout params; it is reachable only
            // through the holder.
            holder.normalImageView = new ImageView(getContext());
            holder.thumbnailImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Gallery.LayoutParams sizes are in pixels (150 wide, 90 high), and FIT_XY stretches
            // each thumbnail to fill them without keeping its aspect ratio.
            holder.thumbnailImageView.setLayoutParams(new Gallery.LayoutParams(150, 90));
            convertView = holder.thumbnailImageView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Same clamp as the grid adapter: a position past the end shows item 0, and an empty
        // collection makes getItem(0) throw.
        position = position>=getCount() ? 0 : position;
        Photo photo = getItem(position);
        if (photo != null) {
            mImageDownloader.download(photo.getUrl().getThumbnail(), holder.thumbnailImageView);
            mImageDownloader.download(photo.getUrl().getNormal(), holder.normalImageView);
        }
        // Without a parent the full-size image is requested instead of the thumbnail
        return parent==null ? holder.normalImageView : holder.thumbnailImageView;
    }

    private static class ViewHolder {
        ImageView thumbnailImageView;
        ImageView normalImageView;
    }

    @Override
    protected int getItemLayoutId() {
        // Views are built in code, so no layout resource id is used; 0 only satisfies the abstract
        // method.
        return 0;
    }
}
