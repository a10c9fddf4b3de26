package net.valrefen.picheese.pojos.v1;

import java.io.Serializable;

/**
 * Addresses of a photo's image in its two sizes.
 */
public class PhotoUrl implements Serializable {

    private String thumbnail;
    private String normal;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getNormal() {
        return normal;
    }
}
