/*
 * Lists the errors reported to the user, each paired with the text to display. ClientBaseException
 * takes its message from getMessage, and the tests compare the shown alerts against these texts.
 */
package net.valrefen.picheese.error.client;

/**
 * Each type carries the message that is shown to the user.
 */
public enum ClientErrorType {
    CONNECTION_FAILED("Cannot connect to the server. Check your connection and try again."),
    UPDATE_APPLICATION("This version is no longer supported. Please update the application."),
    AUTH_FAILED("Login failed. Check your name and email."),
    UPLOAD_FAILED("The photo could not be uploaded.");

    private final String message;

    private ClientErrorType(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
