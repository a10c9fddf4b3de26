/*
 * Declares the service's endpoints under the root URL, each asking for a JSON response.
 * PicheeseRestClient_ implements each method as a RestTemplate exchange that fills the braced
 * placeholders from the same-named parameters.
 */
package net.valrefen.android.picheese.api.rest;

import com.googlecode.androidannotations.annotations.rest.Accept;
import com.googlecode.androidannotations.annotations.rest.Get;
import com.googlecode.androidannotations.annotations.rest.Post;
import com.googlecode.androidannotations.annotations.rest.Put;
import com.googlecode.androidannotations.annotations.rest.Rest;

import net.valrefen.android.picheese.api.rest.request.RestRequestUploadPhotoImage;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Session;

import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = "https://gallery.example",
        converters = MappingJacksonHttpMessageConverter.class)
@Accept("application/json")
public interface PicheeseRestClient {

    /**
     * POST with the key in the query string and no request body.
     */
    @Post("/api/picheese/auth?key={key}")
    Session auth(String key);

    @Post("/api/picheese/auth?key={key}&userName={userName}&email={email}")
    Session auth(String key, String userName, String email);

    /**
     * Placeholders bind by name, so the parameter order (page, limit) need not match the query
     * order.
     */
    @Get("/api/picheese/photos?limit={limit}&page={page}")
    CollectionPhoto getPhotos(int page, int limit);

    /**
     * PUT with the upload object as the request body; no response body is read.
     */
    @Put("/api/picheese/photos")
    void uploadPhotoImage(RestRequestUploadPhotoImage upload);

    /**
     * Template accessors let Api install its interceptor, error handler and request factory.
     */
    RestTemplate getRestTemplate();

    void setRestTemplate(RestTemplate restTemplate);

}
