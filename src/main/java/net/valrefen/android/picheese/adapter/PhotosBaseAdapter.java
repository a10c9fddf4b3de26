/*
 * Exposes the entity list of a CollectionPhoto as adapter items, with each item's position used as
 * its id. Subclasses add getView and an item layout. They also share one ImageDownloader, set to
 * CORRECT mode in the constructor.
 */
package net.valrefen.android.picheese.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import net.valrefen.android.picheese.image.ImageDownloader;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Photo;

public abstract class PhotosBaseAdapter extends BaseAdapter {

    protected final ImageDownloader mImageDownloader = new ImageDownloader();
    protected final CollectionPhoto collectionPhoto;
    private Context context;

    public PhotosBaseAdapter(Context c, CollectionPhoto collectionPhoto) {
        context = c;
        this.collectionPhoto = collectionPhoto;
        mImageDownloader.setMode(ImageDownloader.Mode.CORRECT);
    }

    /**
     * Reads the live list on every call, so changes to the collection appear after
     * notifyDataSetChanged.
     */
    public int getCount() {
        return collectionPhoto.getEntities().size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the entity list.
     */
    public Photo getItem(int position) {
        return collectionPhoto.getEntities().get(position);
    }

    /**
     * Position doubles as id, so an id does not stay with its photo if the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    public CollectionPhoto getCollectionPhoto() {
        return collectionPhoto;
    }

    public Context getContext() {
        return this.context;
    }

    protected abstract int getItemLayoutId();
}
