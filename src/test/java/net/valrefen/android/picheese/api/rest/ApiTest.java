/*
 * Exercises Api against a PicheeseServer that is started fresh for each test, under Robolectric so
 * that an Android application context exists. The tests check four things: authentication stores
 * the session and the user in RestAuthHandler; a session lost on a server restart is renewed and
 * the call repeated; auth refusals surface as client exceptions carrying ClientErrorType messages;
 * and RestErrorHandler maps HTTP statuses to server exceptions. RestAuthHandler state is set and
 * read through static methods.
 */
package net.valrefen.android.picheese.api.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import net.valrefen.android.picheese.StandIn;
import net.valrefen.android.picheese.api.rest.auth.RestAuthHandler;
import net.valrefen.android.picheese.api.rest.error.RestErrorHandler;
import net.valrefen.android.picheese.api.rest.error.RestErrorHandler_;
import net.valrefen.picheese.error.client.ClientErrorType;
import net.valrefen.picheese.error.client.exception.AuthException;
import net.valrefen.picheese.error.client.exception.ClientBaseException;
import net.valrefen.picheese.error.client.exception.UpdateApplicationException;
import net.valrefen.picheese.error.server.exception.NotAuthorizedException;
import net.valrefen.picheese.error.server.exception.ServerBaseException;
import net.valrefen.picheese.error.server.exception.UserAuthException;
import net.valrefen.picheese.pojos.v1.Session;
import net.valrefen.picheese.server.PicheeseServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /**
     * Read once when the class loads and used for every auth call below.
     */
    private static final String KEY = RestAuthHandler.getApiKey();

    private PicheeseServer server;
    private Api api;

    /**
     * Each test gets a newly started server and an Api bound to Robolectric's application, so
     * sessions made on one test's server do not carry into the next.
     */
    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        api = Api_.getInstance_(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs even when a test fails. Tests that restart the server reassign the field, so this stops
     * the latest one.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void authStoresTheSessionAndTheUser() {
        // Clears any email left by an earlier test before the key-only auth, so the null-user
        // check below does not depend on test order.
        RestAuthHandler.setUserEmail(null);
        // Key-only auth: the returned session must be the very object RestAuthHandler now holds,
        // and no user is recorded.
        Session session = api.auth(KEY);
        assertSame(session, RestAuthHandler.getSession());
        assertNull(RestAuthHandler.getUser());

        // Auth with a name and an email replaces the stored session with a new one, whose id
        // differs from the key-only session, and records that user.
        Session userSession = api.auth(KEY, "ann", "ann@example.org");
        assertSame(userSession, RestAuthHandler.getSession());
        assertNotEquals(session.getId(), userSession.getId());
        assertEquals("ann", RestAuthHandler.getUser().getName());
        assertEquals("ann@example.org", RestAuthHandler.getUser().getEmail());
    }

    @Test
    public void staleSessionAuthenticatesTheUserAgainAndRepeats() throws Exception {
        Session old = api.auth(KEY, "bob", "bob@example.org");
        // The restarted server knows none of the earlier sessions, so the stored session is stale
        // when getPhotos runs.
        server.stop();
        server = StandIn.start();

        // The test expects the client to renew the session for the stored user and repeat the
        // request, so two photos still come back; the new session id and the user name bob confirm
        // the renewal.
        assertEquals(2, api.getPhotos(1, 2).getEntities().size());
        assertNotEquals(old.getId(), RestAuthHandler.getSession().getId());
        assertEquals("bob", RestAuthHandler.getSession().getUserName());
    }

    @Test
    public void authFailuresMapToTheirMessages() throws Exception {
        // The email carl has no @ sign; the test expects this refusal to reach the caller as
        // AuthException with the AUTH_FAILED message.
        assertMessage(ClientErrorType.AUTH_FAILED,
                assertThrows(AuthException.class, () -> api.auth(KEY, "carl", "carl")));

        server.stop();
        // Against a server started with this other argument, the test expects auth with KEY to
        // surface as UpdateApplicationException.
        server = StandIn.start("an older key");
        assertMessage(ClientErrorType.UPDATE_APPLICATION,
                assertThrows(UpdateApplicationException.class, () -> api.auth(KEY)));
    }

    /**
     * Compares against the text that ClientErrorType holds, so the exception must carry exactly
     * that message.
     */
    private static void assertMessage(ClientErrorType type, ClientBaseException e) {
        assertEquals(type.getMessage(), e.getMessage());
    }

    @Test
    public void errorHandlerMapsStatuses() throws Exception {
        RestErrorHandler handler = RestErrorHandler_.getInstance_(RuntimeEnvironment.getApplication());
        // Only 4xx and 5xx statuses count as errors; a redirect such as 302 FOUND does not.
        assertEquals(false, handler.hasError(response(HttpStatus.OK)));
        assertEquals(false, handler.hasError(response(HttpStatus.FOUND)));
        assertEquals(true, handler.hasError(response(HttpStatus.BAD_REQUEST)));
        assertEquals(true, handler.hasError(response(HttpStatus.INTERNAL_SERVER_ERROR)));

        // 401 and 403 map to distinct exception types.
        assertThrows(NotAuthorizedException.class, () -> handler.handleError(response(HttpStatus.UNAUTHORIZED)));
        assertThrows(UserAuthException.class, () -> handler.handleError(response(HttpStatus.FORBIDDEN)));
        // The exact class is checked because assertThrows alone would also accept a subclass; a
        // 500 must give ServerBaseException itself.
        assertEquals(ServerBaseException.class, assertThrows(ServerBaseException.class,
                () -> handler.handleError(response(HttpStatus.INTERNAL_SERVER_ERROR))).getClass());
    }

    /**
     * Builds a minimal response that carries only the status, with empty headers and an empty
     * body. Each getBody call returns a new stream, and close does nothing because nothing is held
     * open.
     */
    private static ClientHttpResponse response(final HttpStatus status) {
        return new ClientHttpResponse() {
            public HttpStatus getStatusCode() {
                return status;
            }

            public int getRawStatusCode() {
                return status.value();
            }

            public String getStatusText() {
                return status.getReasonPhrase();
            }

            public HttpHeaders getHeaders() {
                return new HttpHeaders();
            }

            public InputStream getBody() {
                return new ByteArrayInputStream(new byte[0]);
            }

            public void close() {
            }
        };
    }
}
