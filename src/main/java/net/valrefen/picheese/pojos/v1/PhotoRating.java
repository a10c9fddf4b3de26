/*
 * A photo's score. It is Serializable so it can travel inside a Photo.
 */
package net.valrefen.picheese.pojos.v1;

import java.io.Serializable;

public class PhotoRating implements Serializable {

    private int score;

    public int getScore() {
        return score;
    }
}
