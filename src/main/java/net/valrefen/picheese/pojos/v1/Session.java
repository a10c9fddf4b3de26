package net.valrefen.picheese.pojos.v1;

/**
 * A session the server issued; userName is null when only the application key was given.
 */
public class Session {

    private String id;
    private String userName;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }
}
