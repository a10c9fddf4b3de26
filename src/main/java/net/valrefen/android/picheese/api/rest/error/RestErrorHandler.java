/*
 * Decides for Spring's RestTemplate which responses count as errors and throws for them. hasError
 * picks the 4xx and 5xx status classes, and only then does handleError run. A 401 becomes
 * NotAuthorizedException, a 403 becomes UserAuthException, and any other status becomes a plain
 * ServerBaseException.
 */
package net.valrefen.android.picheese.api.rest.error;

import com.googlecode.androidannotations.annotations.EBean;

import java.io.IOException;

import net.valrefen.picheese.error.server.exception.NotAuthorizedException;
import net.valrefen.picheese.error.server.exception.ServerBaseException;
import net.valrefen.picheese.error.server.exception.UserAuthException;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseErrorHandler;

/**
 * Turns 4xx and 5xx answers into server exceptions: 401 NotAuthorized, 403 UserAuth, any other
 * ServerBase.
 */
@EBean
public class RestErrorHandler implements ResponseErrorHandler {

    @Override
    public boolean hasError(ClientHttpResponse response) throws IOException {
        // Only the status class matters: 404 and 500 are errors, while 1xx, 2xx and 3xx responses
        // pass on to normal handling.
        HttpStatus.Series series = response.getStatusCode().series();
        return series == HttpStatus.Series.CLIENT_ERROR || series == HttpStatus.Series.SERVER_ERROR;
    }

    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        HttpStatus status = response.getStatusCode();
        // The message joins the status's string form with the reason text the server sent.
        String message = status + " " + response.getStatusText();
        if (status == HttpStatus.UNAUTHORIZED)
            throw new NotAuthorizedException(message);
        if (status == HttpStatus.FORBIDDEN)
            throw new UserAuthException(message);
        // Any other error status, such as 404 or 500, ends here. All three exceptions are
        // unchecked, so callers need not declare them.
        throw new ServerBaseException(message);
    }
}
