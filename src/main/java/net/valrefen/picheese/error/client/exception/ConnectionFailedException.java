/*
 * A separate ClientBaseException subtype whose message is the given type's text.
 */
package net.valrefen.picheese.error.client.exception;

import net.valrefen.picheese.error.client.ClientErrorType;

public class ConnectionFailedException extends ClientBaseException {

    public ConnectionFailedException(ClientErrorType type) {
        super(type);
    }
}
