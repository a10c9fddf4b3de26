/*
 * Thrown by RestErrorHandler for a 401 response, carrying the status text.
 */
package net.valrefen.picheese.error.server.exception;

public class NotAuthorizedException extends ServerBaseException {

    public NotAuthorizedException(String message) {
        super(message);
    }
}
