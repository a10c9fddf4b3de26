/*
 * Another ClientBaseException subtype; the message shown is the text of the given type.
 */
package net.valrefen.picheese.error.client.exception;

import net.valrefen.picheese.error.client.ClientErrorType;

public class UpdateApplicationException extends ClientBaseException {

    public UpdateApplicationException(ClientErrorType type) {
        super(type);
    }
}
