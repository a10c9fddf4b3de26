/*
 * Singleton wrapper around PicheeseRestClient. After injection it installs an interceptor, an
 * error handler and an HttpComponents request factory on the client's RestTemplate, and it
 * publishes the template's message converters statically. Each public call converts Spring and
 * server exceptions into client exceptions. On NotAuthorizedException it re-authenticates with the
 * key and user stored in RestAuthHandler and then repeats the same call. Each successful
 * authentication stores the new Session through RestAuthHandler.renewSession.
 */
package net.valrefen.android.picheese.api.rest;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.annotations.rest.RestService;
import com.googlecode.androidannotations.api.Scope;

import java.util.ArrayList;
import java.util.List;

import net.valrefen.android.picheese.Log;
import net.valrefen.android.picheese.api.rest.auth.RestAuthHandler;
import net.valrefen.android.picheese.api.rest.auth.RestAuthUser;
import net.valrefen.android.picheese.api.rest.client.RestClientInterceptor;
import net.valrefen.android.picheese.api.rest.error.RestErrorHandler;
import net.valrefen.android.picheese.api.rest.request.RestRequestUploadPhotoImage;
import net.valrefen.picheese.error.client.ClientErrorType;
import net.valrefen.picheese.error.client.exception.AuthException;
import net.valrefen.picheese.error.client.exception.ConnectionFailedException;
import net.valrefen.picheese.error.client.exception.UpdateApplicationException;
import net.valrefen.picheese.error.server.exception.NotAuthorizedException;
import net.valrefen.picheese.error.server.exception.ServerBaseException;
import net.valrefen.picheese.error.server.exception.UserAuthException;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Session;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

@EBean(scope = Scope.Singleton)
public class Api implements PicheeseRestClient {

    private static final String TAG = Api.class.getName();

    /**
     * Static and filled by inject, so it stays null until an Api instance has been injected; every
     * instance overwrites it.
     */
    private static List<HttpMessageConverter<?>> messageConverters;

    @RestService
    PicheeseRestClient picheeseRestClient;

    @Bean
    RestErrorHandler restErrorHandler;

    @Bean
    RestClientInterceptor restClientInterceptor;


    /**
     * Runs once the fields are injected. Until then, requests go through RestTemplate's default
     * error handler and request factory.
     */
    @AfterInject
    void inject() {
        Log.d(TAG, "Api init start");

        RestTemplate restTemplate = picheeseRestClient.getRestTemplate();

        // A fresh list replaces any interceptors already on the template, leaving
        // restClientInterceptor as the only one.
        List<ClientHttpRequestInterceptor> interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        interceptors.add(restClientInterceptor);
        restTemplate.setInterceptors(interceptors);
        restTemplate.setErrorHandler(restErrorHandler);

        messageConverters = restTemplate.getMessageConverters();

        // Replaces the default request factory, so requests go through Apache HttpClient.
        HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
        restTemplate.setRequestFactory(requestFactory);

        Log.d(TAG, "Api init end");
    }

    /**
     * The key argument is not sent. handleAuth reads the key from RestAuthHandler.getApiKey and
     * the user from RestAuthHandler.getUser.
     */
    public Session auth(String key) {
        Log.d(TAG, "auth(<key>)");

        return handleAuth();
    }

    /**
     * As with the single-argument form, the key parameter is ignored and handleAuth supplies the
     * stored API key.
     */
    public Session auth(String key, String userName, String email) {
        Log.d(TAG, "auth(<key>, %s, %s)", userName, email);

        return handleAuth(userName, email);
    }

    public CollectionPhoto getPhotos(int page, int limit) {
        Log.d(TAG, "getPhotos(%d, %d)", page, limit);

        try {
            return picheeseRestClient.getPhotos(page, limit);
        } catch (ResourceAccessException connectionException) {
            throw new ConnectionFailedException(ClientErrorType.CONNECTION_FAILED);
        } catch (NotAuthorizedException notAuthorized) {
            // Re-authenticates and then calls itself with the same arguments. Each further
            // NotAuthorizedException repeats both steps, and any failure in handleAuth propagates
            // as its own client exception.
            handleAuth();
            return getPhotos(page, limit);
        } catch (ServerBaseException apiException) {
            // Any other server exception becomes UpdateApplicationException with type
            // CONNECTION_FAILED; the upload path uses UPLOAD_FAILED instead.
            throw new UpdateApplicationException(ClientErrorType.CONNECTION_FAILED);
        }
    }

    public void uploadPhotoImage(RestRequestUploadPhotoImage upload) {
        Log.d(TAG, "uploadPhotoImage(\"%s\", \"%s\", image)", upload.getTitle(), upload.getDescription());

        try {
            picheeseRestClient.uploadPhotoImage(upload);
            return;
        } catch (ResourceAccessException connectionException) {
            throw new ConnectionFailedException(ClientErrorType.CONNECTION_FAILED);
        } catch (NotAuthorizedException notAuthorized) {
            // Same re-authenticate-and-repeat path as getPhotos, with the same upload object sent
            // again.
            handleAuth();
            uploadPhotoImage(upload);
            return;
        } catch (ServerBaseException apiException) {
            throw new UpdateApplicationException(ClientErrorType.UPLOAD_FAILED);
        }
    }

    /**
     * Returns null. The template configured in inject is reachable only through
     * picheeseRestClient.
     */
    public RestTemplate getRestTemplate() {
        return null;
    }

    public void setRestTemplate(RestTemplate restTemplate) {
    }

    public static List<HttpMessageConverter<?>> getMessageConverters() {
        return messageConverters;
    }

    private Session handleAuth() {
        Log.d(TAG, "handleAuth()");

        // With no stored user the code takes the key-only branch, because handleAuth(null, null)
        // fails the name-and-email check.
        RestAuthUser user = RestAuthHandler.getUser();
        if (user == null)
            return handleAuth(null, null);
        else
            return handleAuth(user.getName(), user.getEmail());
    }

    private Session handleAuth(String userName, String email) {
        Log.d(TAG, "handleAuth(%s, %s)", userName, email);

        try {
            final String key = RestAuthHandler.getApiKey();

            Session session;
            // User authentication needs both values; if either is null, the key-only call is made
            // instead. For example, a name with a null email sends auth(key).
            if (userName != null && email != null) {
                session = picheeseRestClient.auth(key, userName, email);
                // The email is stored as soon as the server call returns without throwing, before
                // the null-session check below.
                RestAuthHandler.setUserEmail(email);
            } else
                session = picheeseRestClient.auth(key);

            // An empty response body is treated as an UPDATE_APPLICATION error.
            if (session == null)
                throw new UpdateApplicationException(ClientErrorType.UPDATE_APPLICATION);

            // The session is stored only when it is non-null.
            RestAuthHandler.renewSession(session);
            return session;
        } catch (ResourceAccessException connectionException) {
            throw new ConnectionFailedException(ClientErrorType.CONNECTION_FAILED);
        } catch (NotAuthorizedException notAuthorized) {
            // NotAuthorizedException during authentication is mapped to UPDATE_APPLICATION, so
            // this method never retries itself.
            throw new UpdateApplicationException(ClientErrorType.UPDATE_APPLICATION);
        } catch (UserAuthException userAuth) {
            throw new AuthException(ClientErrorType.AUTH_FAILED);
        } catch (ServerBaseException apiException) {
            throw new UpdateApplicationException(ClientErrorType.UPDATE_APPLICATION);
        }
    }
}
