// Stand-in for the weather screen's host (weatherapi.market.xiaomi.com): an HTTP server on
// 127.0.0.1 that answers GET /wtr-v3/weather/all with the weather it holds for the request's
// locationKey (current conditions, hourly and daily forecasts, as JSON), and 404 for a key or path
// it does not know.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The weather is fixed in CITIES, so every request for a known city gets the same answer each
 * time, unlike the real service, whose conditions and forecasts change over time.
 */
public class WeatherServer {

    /**
     * Per city: code, temperature, feels-like, pressure (hPa), humidity (%), wind direction (degrees)
     * and speed (km/h) | the temperatures of the next hours | their weather codes | high/low of the
     * next days | their day/night weather codes (0 sunny, 1-2 cloudy, 3-12 rain, 13-17 snow, 18 fog).
     */
    private static final String[] CITIES = {
            "101010100 3 0 1026 28 315 14|3 4 5 5 4 2 1 0 -1 -2|0 0 0 0 1 1 1 0 0 0|6/-4 8/-3 5/-6 4/-7 7/-5|0/0 1/0 0/1 2/1 0/0",
            "101020100 11 9 1021 66 90 11|11 12 13 13 12 11 10 10 9 9|2 2 7 7 7 2 1 1 1 1|14/8 12/7 10/6 13/7 15/9|7/2 8/7 2/1 1/1 0/1",
            "101280101 22 23 1014 78 135 7|22 23 24 25 24 23 22 21 21 20|1 1 3 3 1 1 1 1 1 1|26/18 27/19 24/17 25/18 26/19|3/1 1/1 7/7 1/0 0/0",
            "101280601 23 25 1012 81 180 9|23 24 25 25 24 24 23 22 22 21|1 0 0 0 1 1 1 1 2 2|27/20 26/20 25/19 26/19 27/21|0/1 1/1 3/2 1/1 0/0",
            "101050101 -15 -21 1031 55 270 18|-15 -14 -13 -13 -14 -16 -18 -19 -20 -21|14 14 14 2 2 2 2 2 1 1|-11/-24 -9/-22 -12/-25 -14/-26 -10/-23|14/2 15/14 1/1 0/0 2/1",
            "101270101 9 8 1019 82 22 4|9 10 11 12 12 11 10 9 9 8|18 18 2 2 2 2 2 18 18 18|13/6 12/7 11/6 12/5 14/7|18/2 2/2 7/7 2/18 1/1",
    };

    private final Map<String, String> weather = new HashMap<>();
    private ServerSocket socket;

    public WeatherServer() {
        for (String city : CITIES) {
            String[] parts = city.split("\\|");
            String[] now = parts[0].split(" ");
            weather.put("weathercn:" + now[0], "{\"current\":{\"temperature\":" + value(now[1], "℃")
                    + ",\"feelsLike\":" + value(now[2], "℃") + ",\"pressure\":" + value(now[3], "hPa")
                    + ",\"humidity\":" + value(now[4], "%") + ",\"wind\":{\"direction\":" + value(now[5], "°")
                    + ",\"speed\":" + value(now[6], "km/h") + "}},"
                    + "\"forecastHourly\":{\"temperature\":{\"value\":[" + parts[1].replace(' ', ',') + "],\"unit\":\"℃\"},"
                    + "\"weather\":{\"value\":[" + parts[2].replace(' ', ',') + "]}},"
                    + "\"forecastDaily\":{\"temperature\":{\"value\":" + fromTo(parts[3]) + ",\"unit\":\"℃\"},"
                    + "\"weather\":{\"value\":" + fromTo(parts[4]) + "}}}");
        }
    }

    private static String value(String value, String unit) {
        return "{\"value\":\"" + value + "\",\"unit\":\"" + unit + "\"}";
    }

    private static String fromTo(String days) {
        StringBuilder json = new StringBuilder("[");
        for (String day : days.split(" ")) {
            String[] pair = day.split("/");
            json.append(json.length() > 1 ? "," : "").append("{\"from\":\"").append(pair[0])
                    .append("\",\"to\":\"").append(pair[1]).append("\"}");
        }
        return json.append("]").toString();
    }

    /** Starts serving; returns the base address. */
    public String start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    answer(client);
                } catch (IOException e) {
                    // closed, or the client went away
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void answer(Socket client) throws IOException {
        BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String first = request.readLine();
        if (first == null) {
            return;
        }
        String[] line = first.split(" ");
        String header;
        while ((header = request.readLine()) != null && !header.isEmpty()) {
            // the request's headers: the answer depends on the address only
        }
        String[] target = line[1].split("\\?", 2);
        String body = null;
        if ("GET".equals(line[0]) && "/wtr-v3/weather/all".equals(target[0]) && target.length == 2) {
            for (String param : target[1].split("&")) {
                String[] pair = param.split("=", 2);
                if (pair[0].equals("locationKey") && pair.length == 2) {
                    body = weather.get(URLDecoder.decode(pair[1], "UTF-8"));
                }
            }
        }
        String status = body != null ? "200 OK" : "404 Not Found";
        byte[] bytes = (body != null ? body : "{\"status\":404,\"desc\":\"unknown location\"}").getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }
}
