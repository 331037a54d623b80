package upload;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;

/**
 * Stand-in for the app's upload server, which cannot be had: a small JDK HttpServer on this
 * machine.
 * POST /upload with the form field "base64" (a picture, Base64) answers JSON: responseCode 1 and
 * the stored picture's address when the picture is new, 2 when the same picture came before, 3
 * when the data is no picture. GET /files/NAME serves a stored picture with a Content-Disposition
 * file name.
 * Run: java stubs/server/upload/UploadServer.java [port] (the pom's upload.port, 8321).
 */
public class UploadServer {
    private final HttpServer server;
    private final Path folder;

    private UploadServer(int port, Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/upload", this::upload);
        server.createContext("/files/", this::serve);
        server.start();
    }

    public static UploadServer start(int port, Path folder) throws IOException {
        return new UploadServer(port, folder);
    }

    public void stop() {
        server.stop(0);
    }

    private void upload(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] picture = new byte[0];
        for (String pair : form.split("&")) {
            if (pair.startsWith("base64=")) {
                try {
                    picture = Base64.getMimeDecoder().decode(URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    picture = new byte[0];
                }
            }
        }
        if (ImageIO.read(new ByteArrayInputStream(picture)) == null) {
            answer(exchange, 3, "no picture");
            return;
        }
        String name = sha256(picture) + ".jpg";
        Path file = folder.resolve(name);
        if (Files.exists(file)) {
            answer(exchange, 2, "the same picture came before");
            return;
        }
        Files.write(file, picture);
        answer(exchange, 1, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + name);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Path file = folder.resolve(name).normalize();
        if (name.isEmpty() || !file.getParent().equals(folder.normalize()) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        send(exchange, Files.readAllBytes(file));
    }

    private static void answer(HttpExchange exchange, int code, String response) throws IOException {
        String json = "{\"responseCode\":" + code + ",\"response\":\"" + response.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String sha256(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8321;
        Path folder = Files.createTempDirectory("uploads");
        start(port, folder);
        System.out.println("Upload server on http://127.0.0.1:" + port + "/upload, pictures in " + folder);
    }
}
