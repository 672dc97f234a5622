// Stand-in for the weather API's current-weather endpoint, which these machines can't reach.
// It answers /data/2.5/weather?lat=…&lon=…&appid=… from stubs/weather/stations.csv with the
// station nearest to lat/lon, in the API's JSON shape (temperatures in Kelvin, humidity in %,
// pressure in hPa, wind speed in m/s); a request without valid coordinates gets the API's
// 400 answer.
package weatherapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads every line of stations.csv not starting with # once, as a comma-split row, and answers
 * each request with the row nearest the coordinates; appid is parsed but never checked, so unlike
 * the weather API a missing or wrong key never gets a 401.
 */
public class WeatherApiServer {
    private final List<String[]> stations = new ArrayList<>();
    private final HttpServer server;

    /** Serves on a free port of this machine while the tests run. */
    public WeatherApiServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/weather/stations.csv"))) {
            if (!line.startsWith("#")) {
                stations.add(line.split(","));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/2.5/weather", this::answer);
        server.start();
    }

    /** The address to give the app as its weather API base. */
    public String baseAddress() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        int status = 200;
        String body;
        try {
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            if (!(Math.abs(lat) <= 90 && Math.abs(lon) <= 180)) {
                throw new NumberFormatException();
            }
            String[] s = nearest(Math.toRadians(lat), Math.toRadians(lon));
            body = String.format(Locale.ROOT, "{\"coord\":{\"lon\":%s,\"lat\":%s},"
                    + "\"weather\":[{\"id\":%s,\"description\":\"%s\"}],"
                    + "\"main\":{\"temp\":%s,\"feels_like\":%s,\"humidity\":%s,\"pressure\":%s},"
                    + "\"wind\":{\"speed\":%s},\"name\":\"%s\",\"cod\":200}",
                    s[2], s[1], s[7], s[8], s[3], s[4], s[5], s[6], s[9], s[0]);
        } catch (NullPointerException | NumberFormatException e) {
            status = 400;
            body = "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The station with the smallest great-circle distance, that is the largest cosine of it. */
    private String[] nearest(double lat, double lon) {
        String[] best = null;
        double bestCosine = -2;
        for (String[] station : stations) {
            double stationLat = Math.toRadians(Double.parseDouble(station[1]));
            double stationLon = Math.toRadians(Double.parseDouble(station[2]));
            double cosine = Math.sin(lat) * Math.sin(stationLat)
                    + Math.cos(lat) * Math.cos(stationLat) * Math.cos(lon - stationLon);
            if (cosine > bestCosine) {
                bestCosine = cosine;
                best = station;
            }
        }
        return best;
    }
}
