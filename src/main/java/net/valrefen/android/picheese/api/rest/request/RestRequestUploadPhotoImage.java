package net.valrefen.android.picheese.api.rest.request;

/**
 * JSON body of a photo upload; the image bytes travel as Base64.
 */
public class RestRequestUploadPhotoImage {

    private final String title;
    private final String description;
    private final byte[] image;

    public RestRequestUploadPhotoImage(String title, String description, byte[] image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getImage() {
        return image;
    }
}
