/*
 * A ClientBaseException subtype; its message is the given type's text.
 */
package net.valrefen.picheese.error.client.exception;

import net.valrefen.picheese.error.client.ClientErrorType;

public class AuthException extends ClientBaseException {

    public AuthException(ClientErrorType type) {
        super(type);
    }
}
