/*
 * Runs a single HTTP handler on "/" over loopback and branches on method and path. A GET of the
 * random-file path streams one 64 KiB random chunk over and over, and a POST to the upload path
 * only counts its bytes. Any other POST is recorded under its path, then gets an empty reply or
 * the recall reply, and everything else gets 404. Posted bodies live in a map guarded by its own
 * lock, and posted() returns copies. The byte counters are atomic and the recall content is
 * swapped whole through a volatile field, so handler threads and the caller can use them at once.
 * Port 0 takes a free port, which port() reports.
 */
package server;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.lbe.notification.nano.RecallProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's server behind MApp.baseUrl (string resource base_url) and for the
 * speed-test server, on 127.0.0.1 (JDK HttpServer):
 * - every POST body is stored under its path (FCM token, client info, reports), see {@link #posted};
 * - POST /tool-api/get-contents answers the recall content it holds (protobuf-nano
 *   NotificationResponse), only the entries in the request's language or in none;
 * - GET /speedtest/randfile?size=N serves N random bytes (64 MiB when no size is asked);
 * - POST /wifi/upload reads the whole upload and counts its bytes, see {@link #uploadedBytes}.
 * Calls answer 200 with a protobuf body (empty for calls that return no data).
 * Run alone: java server.AppServer [port] [recall-content.pb].
 */
public final class AppServer {
    public static final int DEFAULT_PORT = 18080;
    public static final long DEFAULT_DOWNLOAD_SIZE = 64L << 20;

    private final HttpServer http;
    private final Map<String, List<byte[]>> posts = new HashMap<>();
    private volatile RecallProto.NotificationResponse recallContent = new RecallProto.NotificationResponse();
    public final AtomicLong uploadedBytes = new AtomicLong();
    public final AtomicLong downloadedBytes = new AtomicLong();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port. */
    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The recall content served by /tool-api/get-contents from now on. */
    public void setRecallContent(RecallProto.NotificationResponse content) {
        recallContent = content;
    }

    /** The bodies posted to the path, oldest first. */
    public List<byte[]> posted(String path) {
        synchronized (posts) {
            List<byte[]> list = posts.get(path);
            return list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.equals("/speedtest/randfile")) {
                serveBytes(exchange);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/wifi/upload")) {
                long n = drain(exchange.getRequestBody());
                uploadedBytes.addAndGet(n);
                reply(exchange, 200, Long.toString(n).getBytes());
            } else if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body = readAll(exchange.getRequestBody());
                synchronized (posts) {
                    posts.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
                }
                if (path.equals("/tool-api/get-contents")) {
                    reply(exchange, 200, MessageNano.toByteArray(contentsFor(body)));
                } else {
                    reply(exchange, 200, new byte[0]);
                }
            } else {
                reply(exchange, 404, new byte[0]);
            }
        } catch (IOException e) {
            // The client went away (an upload or download window that ended): nothing to answer.
        } finally {
            exchange.close();
        }
    }

    private RecallProto.NotificationResponse contentsFor(byte[] body) throws InvalidProtocolBufferNanoException {
        String language = RecallProto.NotificationRequest.parseFrom(body).languageCode;
        RecallProto.NotificationResponse held = recallContent;
        List<RecallProto.NotificationInfo> picked = new ArrayList<>();
        for (RecallProto.NotificationInfo info : held.notifications) {
            if (info.language.isEmpty() || info.language.equals(language)) {
                picked.add(info);
            }
        }
        RecallProto.NotificationResponse out = new RecallProto.NotificationResponse();
        out.notifications = picked.toArray(new RecallProto.NotificationInfo[0]);
        out.displayedIds = held.displayedIds;
        out.ttl = held.ttl;
        return out;
    }

    private void serveBytes(HttpExchange exchange) throws IOException {
        long size = DEFAULT_DOWNLOAD_SIZE;
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String part : query.split("&")) {
                if (part.startsWith("size=")) size = Long.parseLong(part.substring(5));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, size);
        byte[] chunk = new byte[64 * 1024];
        new Random().nextBytes(chunk);
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; ) {
                int n = (int) Math.min(chunk.length, left);
                out.write(chunk, 0, n);
                left -= n;
                downloadedBytes.addAndGet(n);
            }
        }
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static long drain(InputStream in) throws IOException {
        byte[] buf = new byte[64 * 1024];
        long total = 0;
        for (int n; (n = in.read(buf)) > 0; ) total += n;
        return total;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        if (args.length > 1) {
            server.setRecallContent(RecallProto.NotificationResponse.parseFrom(Files.readAllBytes(Paths.get(args[1]))));
        }
        System.out.println("app server on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
