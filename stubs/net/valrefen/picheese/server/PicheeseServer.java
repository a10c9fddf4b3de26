/*
 * Serves an HTTP API on the loopback address from memory. The auth handler issues a random session
 * id when the key matches. The photos handler, for a session id sent in X-Session, either pages
 * through the photos or appends a PUT upload. The image handler returns a photo's bytes by its
 * index. At construction, the folder's image files, sorted by name, become the first photos, and
 * uploads are appended after them, with titles and images added in step. Sessions stay in a set
 * until the server stops, and getRootUrl and getPort report the port that was actually bound.
 */
package net.valrefen.picheese.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Stand-in for the Picheese server, which can't be had here: a small HTTP server on loopback,
 * written from the app's REST calls, that holds its photos in memory. Its photos are the image
 * files of a folder, then the uploads. Sessions live as long as the server.
 */
public class PicheeseServer {

    private static final String SESSION_HEADER = "X-Session";

    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    private final String apiKey;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final List<String> titles = new CopyOnWriteArrayList<String>();
    private final List<byte[]> images = new CopyOnWriteArrayList<byte[]>();

    /**
     * Port 0 takes a free one.
     */
    public PicheeseServer(int port, File imageFolder, String apiKey) throws IOException {
        this.apiKey = apiKey;
        File[] files = imageFolder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)")) {
                titles.add(file.getName());
                images.add(Files.readAllBytes(file.toPath()));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/picheese/auth", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                auth(exchange);
            }
        });
        server.createContext("/api/picheese/photos", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                photos(exchange);
            }
        });
        server.createContext("/images/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                image(exchange);
            }
        });
        server.start();
    }

    public String getRootUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Titles of all photos, the folder's file names first, then the uploads' titles.
     */
    public List<String> getTitles() {
        return titles;
    }

    public void stop() {
        server.stop(0);
    }

    private void auth(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String email = query.get("email");
        if (!apiKey.equals(query.get("key"))) {
            send(exchange, 401, null);
        } else if (email != null && !email.contains("@")) {
            send(exchange, 403, null);
        } else {
            Map<String, Object> session = new HashMap<String, Object>();
            session.put("id", UUID.randomUUID().toString());
            session.put("userName", query.get("userName"));
            sessions.add((String) session.get("id"));
            send(exchange, 200, session);
        }
    }

    private void photos(HttpExchange exchange) throws IOException {
        if (!sessions.contains(String.valueOf(exchange.getRequestHeaders().getFirst(SESSION_HEADER)))) {
            send(exchange, 401, null);
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            Map<?, ?> upload = mapper.readValue(exchange.getRequestBody(), Map.class);
            String title = (String) upload.get("title");
            if (title == null || title.isEmpty()) {
                send(exchange, 400, null);
                return;
            }
            String image = (String) upload.get("image");
            images.add(image == null ? new byte[0] : Base64.getDecoder().decode(image));
            titles.add(title);
            send(exchange, 201, null);
        } else {
            Map<String, String> query = query(exchange);
            int limit = Integer.parseInt(query.get("limit"));
            int page = Integer.parseInt(query.get("page"));
            String imageRoot = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
            List<Object> entities = new ArrayList<Object>();
            for (int i = (page - 1) * limit; i < Math.min(page * limit, images.size()); i++) {
                Map<String, Object> url = new HashMap<String, Object>();
                url.put("thumbnail", imageRoot + i);
                url.put("normal", imageRoot + i);
                Map<String, Object> photo = new HashMap<String, Object>();
                photo.put("rating", Map.of("score", 0));
                photo.put("url", url);
                entities.add(photo);
            }
            send(exchange, 200, Map.of("entities", entities));
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        String index = exchange.getRequestURI().getPath().substring("/images/".length());
        if (!index.matches("\\d+") || Integer.parseInt(index) >= images.size()) {
            send(exchange, 404, null);
            return;
        }
        byte[] bytes = images.get(Integer.parseInt(index));
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private void send(HttpExchange exchange, int status, Object json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] body = mapper.writeValueAsBytes(json);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }
}
