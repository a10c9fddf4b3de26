package net.valrefen.picheese.pojos.v1;

import java.io.Serializable;

/**
 * Serializable so that it can travel in an Intent extra.
 */
public class Photo implements Serializable {

    private PhotoRating rating;
    private PhotoUrl url;

    public PhotoRating getRating() {
        return rating;
    }

    public PhotoUrl getUrl() {
        return url;
    }
}
