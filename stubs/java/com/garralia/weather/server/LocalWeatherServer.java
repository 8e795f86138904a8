// Stand-in for the remote weather service the app's weather client calls: a small local HTTP server
// (JDK com.sun.net.httpserver) serving city search by coordinates, forecasts and the IP weather from
// the per-city JSON in stubs/data/weather (folder set by the system property "weather.data.dir").
package com.garralia.weather.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * GET /forecast/{cityKey}      the city's forecast, 404 for an unknown city;
 * GET /ipweather               {"data":{"city":…,"weatherInfo":…}} for the city named "ipCity";
 * GET /cities/geoposition?q=lat,lng  {"data":[nearest city]} within 100 km, else {"data":[]}.
 */
public final class LocalWeatherServer {
    public static final String DATA_DIR_PROPERTY = "weather.data.dir";
    public static final int DEFAULT_PORT = 8790;

    private final File dir;
    private HttpServer server;

    public LocalWeatherServer() {
        dir = new File(System.getProperty(DATA_DIR_PROPERTY, "stubs/data/weather"));
    }

    /** Starts on the loopback interface; port 0 takes a free one. Returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        int status = 200;
        String body;
        try {
            if (path.startsWith("/forecast/")) {
                File file = new File(dir, "forecast/" + new File(path.substring(10)).getName() + ".json");
                body = file.isFile() ? read(file) : null;
            } else if (path.equals("/ipweather")) {
                JsonObject cities = JsonParser.parseString(read(new File(dir, "cities.json"))).getAsJsonObject();
                String key = cities.get("ipCity").getAsString();
                JsonObject data = new JsonObject();
                data.add("city", findCity(cities, key));
                data.add("weatherInfo", JsonParser.parseString(read(new File(dir, "forecast/" + key + ".json"))));
                JsonObject result = new JsonObject();
                result.add("data", data);
                body = result.toString();
            } else if (path.equals("/cities/geoposition")) {
                body = search(param(query, "q"));
            } else {
                body = null;
            }
            if (body == null) {
                status = 404;
                body = "{\"error\":\"not found\"}";
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"error\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String search(String q) throws IOException {
        String[] parts = q.split(",");
        double lat = Double.parseDouble(parts[0]);
        double lng = Double.parseDouble(parts[1]);
        JsonObject cities = JsonParser.parseString(read(new File(dir, "cities.json"))).getAsJsonObject();
        JsonElement nearest = null;
        double best = 100;
        for (JsonElement e : cities.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            double km = distanceKm(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
            if (km <= best) {
                best = km;
                nearest = c;
            }
        }
        JsonArray data = new JsonArray();
        if (nearest != null) {
            data.add(nearest);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result.toString();
    }

    private static JsonElement findCity(JsonObject cities, String key) {
        for (JsonElement e : cities.getAsJsonArray("cities")) {
            if (key.equals(e.getAsJsonObject().get("key").getAsString())) {
                return e;
            }
        }
        return null;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        throw new IllegalArgumentException("missing " + name);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Runs the server until the process ends: port from the first argument, else 8790. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        System.out.println("Weather stand-in at " + new LocalWeatherServer().start(port));
    }
}
