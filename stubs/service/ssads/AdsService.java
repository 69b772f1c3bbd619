/*
 * Stand-in for the app's web service (www.learnapp.example and www.appmaker.example, paths
 * /SSAds/...), which can't be had here: a small HTTP server on 127.0.0.1 port 80. The hosts file
 * beside it points both host names at this machine (-Djdk.net.hosts.file). It serves the ads of
 * ads.json, counts the clicks and downloads of each ad, and keeps the ranks and mails it is sent.
 */
package ssads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsService {

    private static final String ADS_FILE = "stubs/service/ads.json";

    /** The bodies received, by the last part of their path (getads, addclick, sendemail ...). */
    public final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    private final HttpServer server;

    private AdsService() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/SSAds/", this::handle);
        server.start();
    }

    public static AdsService start() throws IOException {
        return new AdsService();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many bodies posted to that endpoint name this ad. */
    public int count(String endpoint, String adId) {
        int count = 0;
        for (JSONObject body : received.getOrDefault(endpoint, List.of())) {
            count += adId.equals(body.optString("AdsID")) ? 1 : 0;
        }
        return count;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        String answer;
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            received.computeIfAbsent(endpoint, k -> new CopyOnWriteArrayList<>()).add(body);
            answer = answer(endpoint, body);
        } catch (JSONException e) {
            status = 400;
            answer = "{\"ErrorValue\":\"1\"}";
        }
        if (answer == null) {
            status = 404;
            answer = "{}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String endpoint, JSONObject body) throws JSONException, IOException {
        switch (endpoint) {
            case "getads":
                return new JSONObject().put("ADSs", ads(body.optString("AppPackageName"))).toString();
            case "addclick":
                return new JSONObject().put("AdsID", body.optString("AdsID"))
                        .put("Clicks", count(endpoint, body.optString("AdsID"))).toString();
            case "adddownload":
                return new JSONObject().put("AdsID", body.optString("AdsID"))
                        .put("Downloads", count(endpoint, body.optString("AdsID"))).toString();
            case "addrank":
                return new JSONObject().put("ErrorValue", "0").put("Ranks", received.get(endpoint).size()).toString();
            case "sendemail":
                return new JSONObject().put("ErrorValue", body.optString("EmailBody").trim().isEmpty() ? "1" : "0").toString();
            default:
                return null;
        }
    }

    /** The ads of the data file, but those of the asking app itself. */
    private static JSONArray ads(String askingPackage) throws JSONException, IOException {
        JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get(ADS_FILE)), StandardCharsets.UTF_8));
        JSONArray ads = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (!askingPackage.equals(all.getJSONObject(i).getString("AdsPackageName"))) {
                ads.put(all.getJSONObject(i));
            }
        }
        return ads;
    }
}
