package net.valrefen.picheese.error.server.exception;

/**
 * An error status that the server answered with.
 */
public class ServerBaseException extends RuntimeException {

    public ServerBaseException(String message) {
        super(message);
    }
}
