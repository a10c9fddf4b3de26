/*
 * Adds the id of the session held by RestAuthHandler to each outgoing request as the X-Session
 * header, then passes the request on down the interceptor chain.
 */
package net.valrefen.android.picheese.api.rest.client;

import com.googlecode.androidannotations.annotations.EBean;

import java.io.IOException;

import net.valrefen.android.picheese.api.rest.auth.RestAuthHandler;
import net.valrefen.picheese.pojos.v1.Session;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Sends the stored session's id with every request; nothing is added before there is a session.
 */
@EBean
public class RestClientInterceptor implements ClientHttpRequestInterceptor {

    public static final String SESSION_HEADER = "X-Session";

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body,
            ClientHttpRequestExecution execution) throws IOException {
        Session session = RestAuthHandler.getSession();
        // Before a session exists, the request goes out unchanged. HttpHeaders.set replaces any
        // X-Session value already present instead of adding a second one.
        if (session != null)
            request.getHeaders().set(SESSION_HEADER, session.getId());
        // The body is passed on untouched, and the response is returned as the next step gives it.
        return execution.execute(request, body);
    }
}
