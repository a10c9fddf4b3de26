/*
 * Implements each endpoint as one RestTemplate.exchange call. Each call builds a map of
 * URI-template variables, sets an Accept header for application/json, appends the path to rootUrl
 * and returns the body as converted by Jackson. The template is created in the constructor. Api
 * later changes its interceptors, error handler and request factory through getRestTemplate.
 */
package net.valrefen.android.picheese.api.rest;

import java.util.Collections;
import java.util.HashMap;

import net.valrefen.android.picheese.api.rest.request.RestRequestUploadPhotoImage;
import net.valrefen.picheese.pojos.v1.CollectionPhoto;
import net.valrefen.picheese.pojos.v1.Session;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class PicheeseRestClient_
    implements PicheeseRestClient
{

    private RestTemplate restTemplate;
    private String rootUrl;

    public PicheeseRestClient_() {
        restTemplate = new RestTemplate();
        // Appended after RestTemplate's default converters, so Jackson handles JSON only when no
        // earlier converter claims the type.
        restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
        // The picheese.rootUrl system property overrides rootUrl of the @Rest annotation.
        rootUrl = System.getProperty("picheese.rootUrl", "https://gallery.example");
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        // A replacement template does not have the Jackson converter added in the constructor, or
        // anything Api installed on the old one.
        this.restTemplate = restTemplate;
    }

    @Override
    public CollectionPhoto getPhotos(int page, int limit) {
        // RestTemplate expands the template variables by name and encodes them. For example, page
        // 2 and limit 20 give /api/picheese/photos?limit=20&page=2.
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("limit", limit);
        urlVariables.put("page", page);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        // The entity carries headers only, so the GET has no body.
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(httpHeaders);
        ResponseEntity<CollectionPhoto> responseEntity = restTemplate.exchange(rootUrl.concat("/api/picheese/photos?limit={limit}&page={page}"), HttpMethod.GET, requestEntity, CollectionPhoto.class, urlVariables);
        // The body can be null for an empty response; Api.handleAuth checks for this on the auth
        // calls.
        return responseEntity.getBody();
    }

    @Override
    public Session auth(String key) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("key", key);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(httpHeaders);
        // The key travels in the query string, and the POST body is empty.
        ResponseEntity<Session> responseEntity = restTemplate.exchange(rootUrl.concat("/api/picheese/auth?key={key}"), HttpMethod.POST, requestEntity, Session.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public Session auth(String key, String userName, String email) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("key", key);
        urlVariables.put("userName", userName);
        urlVariables.put("email", email);
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(httpHeaders);
        ResponseEntity<Session> responseEntity = restTemplate.exchange(rootUrl.concat("/api/picheese/auth?key={key}&userName={userName}&email={email}"), HttpMethod.POST, requestEntity, Session.class, urlVariables);
        return responseEntity.getBody();
    }

    @Override
    public void uploadPhotoImage(RestRequestUploadPhotoImage upload) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        // The upload object becomes the PUT body; RestTemplate picks a converter for it by its
        // type and the content type.
        HttpEntity<RestRequestUploadPhotoImage> requestEntity = new HttpEntity<RestRequestUploadPhotoImage>(upload, httpHeaders);
        // A null response type tells RestTemplate not to extract a response body.
        ResponseEntity<Void> responseEntity = restTemplate.exchange(rootUrl.concat("/api/picheese/photos"), HttpMethod.PUT, requestEntity, (Class<Void> ) null);
    }

}
