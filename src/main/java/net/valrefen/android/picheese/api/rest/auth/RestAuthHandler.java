package net.valrefen.android.picheese.api.rest.auth;

import net.valrefen.picheese.pojos.v1.Session;

/**
 * Holds the application key, the current session and the logged-in user's email for the whole
 * process.
 */
public final class RestAuthHandler {

    private static final String API_KEY = "picheese-android";

    private static Session session;
    private static String userEmail;

    private RestAuthHandler() {
    }

    public static String getApiKey() {
        return API_KEY;
    }

    public static Session getSession() {
        return session;
    }

    public static void renewSession(Session newSession) {
        session = newSession;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    /**
     * Null until a user has logged in.
     */
    public static RestAuthUser getUser() {
        if (session == null || userEmail == null)
            return null;
        return new RestAuthUser(session.getUserName(), userEmail);
    }
}
