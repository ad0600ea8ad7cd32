// Stand-in for the Places web API (nearby search and place details), which cannot be reached
// here. It answers from the places in places.json beside it, computing each answer from the
// request. Start: see README ("The Places stand-in server").
package places;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlacesServer {

    private static final double EARTH_RADIUS_M = 6371000.0;
    private final JsonArray places;

    PlacesServer(JsonArray places) {
        this.places = places;
    }

    /**
     * Arguments: the port, then optionally the data file (default stubs/places/places.json).
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String data = args.length > 1 ? args[1] : "stubs/places/places.json";
        JsonArray places;
        try (Reader reader = Files.newBufferedReader(Paths.get(data), StandardCharsets.UTF_8)) {
            places = JsonParser.parseReader(reader).getAsJsonArray();
        }
        final PlacesServer server = new PlacesServer(places);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/maps/api/place/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        http.start();
        System.out.println("Places stand-in on http://127.0.0.1:" + port + " with " + places.size() + " places");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        int code = 200;
        if (path.equals("/maps/api/place/nearbysearch/json")) {
            // Any non-empty key is accepted, whereas the Places API checks the key and answers
            // REQUEST_DENIED for one it does not know.
            answer = query.containsKey("key") ? nearby(query) : status("REQUEST_DENIED");
        } else if (path.equals("/maps/api/place/details/json")) {
            // Only placeid is read, so a request naming the place by place_id, as the Places API
            // allows, gets NOT_FOUND here.
            answer = query.containsKey("key") ? details(query.get("placeid")) : status("REQUEST_DENIED");
        } else {
            code = 404;
            answer = status("NOT_FOUND");
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The places within radius metres of location whose name or types contain the keyword,
     * nearest first, with the fields that a nearby search gives.
     */
    JsonObject nearby(Map<String, String> query) {
        final double lat;
        final double lng;
        final double radius;
        try {
            String[] location = query.get("location").split(",");
            lat = Double.parseDouble(location[0].trim());
            lng = Double.parseDouble(location[1].trim());
            // Any radius is taken, whereas the Places API allows at most 50,000 metres.
            radius = Double.parseDouble(query.get("radius"));
        } catch (RuntimeException e) {
            return status("INVALID_REQUEST");
        }
        String keyword = query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        final Map<JsonObject, Double> distances = new HashMap<>();
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            JsonObject at = place.getAsJsonObject("geometry").getAsJsonObject("location");
            double distance = distanceMetres(lat, lng, at.get("lat").getAsDouble(), at.get("lng").getAsDouble());
            if (distance <= radius && matches(place, keyword)) {
                found.add(place);
                distances.put(place, distance);
            }
        }
        // Matches are always sorted nearest first, whereas the Places API ranks them by prominence
        // unless rankby=distance is asked for.
        found.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject first, JsonObject second) {
                return Double.compare(distances.get(first), distances.get(second));
            }
        });
        // Every match is returned in one page, with neither the 20-result limit nor the
        // next_page_token of the Places API.
        JsonArray results = new JsonArray();
        for (JsonObject place : found) {
            JsonObject result = new JsonObject();
            for (String field : new String[]{"name", "vicinity", "geometry", "rating", "types", "place_id"}) {
                if (place.has(field)) {
                    result.add(field, place.get(field));
                }
            }
            if (place.has("opening_hours")) {
                JsonObject hours = new JsonObject();
                hours.add("open_now", place.getAsJsonObject("opening_hours").get("open_now"));
                result.add("opening_hours", hours);
            }
            results.add(result);
        }
        // The answer has no html_attributions array, which Places API responses carry.
        JsonObject answer = status(results.size() == 0 ? "ZERO_RESULTS" : "OK");
        answer.add("results", results);
        return answer;
    }

    JsonObject details(String placeId) {
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            if (place.get("place_id").getAsString().equals(placeId)) {
                JsonObject answer = status("OK");
                answer.add("result", place);
                return answer;
            }
        }
        return status("NOT_FOUND");
    }

    private static boolean matches(JsonObject place, String keyword) {
        if (place.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
            return true;
        }
        if (place.has("types")) {
            for (JsonElement type : place.getAsJsonArray("types")) {
                if (type.getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return EARTH_RADIUS_M * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!value.isEmpty()) {
                query.put(name, value);
            }
        }
        return query;
    }
}
