// Part of the stand-in for the Go library behind package galteza (see go/Seq.java): a local HTTP
// proxy that really listens on its address. It serves CONNECT tunnels and plain HTTP requests,
// dialing each target directly.
package galteza;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public final class Proxy {
    private final ServerSocket server;

    private Proxy(ServerSocket server) {
        this.server = server;
    }

    /** Every dialer of this stand-in dials directly, so the proxy dials its targets itself. */
    static Proxy start(String address, StreamDialer dialer) throws IOException {
        int colon = address.lastIndexOf(':');
        ServerSocket server = new ServerSocket(Integer.parseInt(address.substring(colon + 1)), 50,
                InetAddress.getByName(address.substring(0, colon)));
        Proxy proxy = new Proxy(server);
        daemon(proxy::acceptLoop);
        return proxy;
    }

    /** The port that the proxy listens on. */
    public long port() {
        return server.getLocalPort();
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "galteza-proxy");
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                daemon(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String[] request = readLine(in).split(" ");
            StringBuilder headers = new StringBuilder();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                headers.append(line).append("\r\n");
            }
            boolean tunnel = request[0].equals("CONNECT");
            URI target = URI.create(tunnel ? "//" + request[1] : request[1]);
            int port = target.getPort() != -1 ? target.getPort() : (tunnel ? 443 : 80);
            try (Socket upstream = new Socket(target.getHost(), port)) {
                OutputStream out = upstream.getOutputStream();
                if (tunnel) {
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } else {
                    String path = target.getRawPath().isEmpty() ? "/" : target.getRawPath();
                    String query = target.getRawQuery() == null ? "" : "?" + target.getRawQuery();
                    out.write((request[0] + " " + path + query + " " + request[2] + "\r\n" + headers + "\r\n")
                            .getBytes(StandardCharsets.ISO_8859_1));
                }
                daemon(() -> copy(in, out));
                copy(upstream.getInputStream(), c.getOutputStream());
            }
        } catch (IOException | RuntimeException e) {
            // The client or the target went away, or the request was not HTTP: drop the connection.
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b == -1) {
                throw new IOException("connection closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void copy(InputStream in, OutputStream out) {
        try {
            in.transferTo(out);
        } catch (IOException e) {
            // One side closed.
        }
    }
}
