// Stand-in for the speed test's download host (the sample video on www.apple.com that
// InterTestActivity fetches): a small HTTP file server on 127.0.0.1 that answers every GET with
// a file of LENGTH bytes sent at about RATE bytes per second, so a test run lasts a few seconds.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class SpeedTestServer {

    public static final int LENGTH = 6 * 1024 * 1024;
    public static final int RATE = 2 * 1024 * 1024;

    private ServerSocket socket;

    /** Starts serving; returns the file's address. */
    public String start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread send = new Thread(() -> send(client));
                    send.setDaemon(true);
                    send.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/speedtest.bin";
    }

    public void stop() throws IOException {
        socket.close();
    }

    private static void send(Socket client) {
        try (Socket c = client) {
            BufferedReader request = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            String line;
            while ((line = request.readLine()) != null && !line.isEmpty()) {
                // the request's headers: any GET gets the file
            }
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + LENGTH
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            byte[] chunk = new byte[RATE / 20];
            for (int sent = 0; sent < LENGTH; sent += chunk.length) {
                out.write(chunk, 0, Math.min(chunk.length, LENGTH - sent));
                out.flush();
                Thread.sleep(50);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }
}
