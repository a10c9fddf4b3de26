/*
 * Fills grid cells inflated from link_grid_view. It keeps a ViewHolder in each cell's tag so
 * recycled cells skip the findViewById lookups. For each photo it sets the likes text to the
 * rating score and loads the thumbnail through the shared downloader.
 */
package net.valrefen.android.picheese.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.valrefen.android.picheese.R;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Photo;

public class PhotosGridAdapter extends PhotosBaseAdapter {

    private LayoutInflater mInflater;

    public PhotosGridAdapter(Context c, CollectionPhoto collectionPhoto) {
        super(c, collectionPhoto);
        mInflater = LayoutInflater.from(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // With a null root, the layout parameters declared on the XML root element are not
            // applied.
            convertView = mInflater.inflate(getItemLayoutId(), null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            holder.views = (TextView) convertView.findViewById(R.id.views);
            holder.likes = (TextView) convertView.findViewById(R.id.likes);
            holder.favs = (TextView) convertView.findViewById(R.id.favs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position past the end maps to item 0; for example, with 5 items, position 7 shows item
        // 0. With an empty collection every position maps to 0, and getItem(0) then throws.
        position = position>=getCount() ? 0 : position;
        Photo photo = getItem(position);
        // A null entry leaves a recycled cell showing the likes and thumbnail of the photo it last
        // held.
        if (photo != null) {
            // String.valueOf is needed because setText(int) would treat the number as a string
            // resource id.
            holder.likes.setText(String.valueOf(photo.getRating().getScore()));
            mImageDownloader.download(photo.getUrl().getThumbnail(), holder.thumbnail);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        ImageView thumbnail;
        TextView views;
        TextView likes;
        TextView favs;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.link_grid_view;
    }
}
