package net.valrefen.picheese.error.client.exception;

import net.valrefen.picheese.error.client.ClientErrorType;

/**
 * An error to show to the user; the message is the type's.
 */
public class ClientBaseException extends RuntimeException {

    public ClientBaseException(ClientErrorType type) {
        super(type.getMessage());
    }
}
