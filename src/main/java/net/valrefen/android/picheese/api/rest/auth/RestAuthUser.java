package net.valrefen.android.picheese.api.rest.auth;

/**
 * The logged-in user, whose name and email authenticate again when the session expires.
 */
public class RestAuthUser {

    private final String name;
    private final String email;

    public RestAuthUser(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
