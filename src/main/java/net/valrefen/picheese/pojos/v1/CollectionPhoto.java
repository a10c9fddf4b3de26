package net.valrefen.picheese.pojos.v1;

import java.util.List;

/**
 * One page of photos as the server returns it.
 */
public class CollectionPhoto {

    private List<Photo> entities;

    public List<Photo> getEntities() {
        return entities;
    }
}
