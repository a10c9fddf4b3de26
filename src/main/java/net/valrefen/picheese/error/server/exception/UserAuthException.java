/*
 * Thrown by RestErrorHandler for a 403 response, carrying the status text.
 */
package net.valrefen.picheese.error.server.exception;

public class UserAuthException extends ServerBaseException {

    public UserAuthException(String message) {
        super(message);
    }
}
