package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the company backend: the app's https://client.vendor.example/app_api/... and the other
 * hosts in stubs/backend/hosts, served on this machine (HTTPS on 443 with the certificate that
 * make-keystore.sh makes, HTTP on 80). The JVM reaches it through -Djdk.net.hosts.file and
 * -Djavax.net.ssl.trustStore, so the app's URLs stay as they are.
 *
 * Endpoints are a route table (path -> Handler); each group of endpoints registers its own in
 * routes(Backend). A GET for a path without a route serves the file stored at that path (see Data).
 * Every request is kept (requests(), last(), await()) so tests can check what the app sent.
 */
public final class Backend {
    /** The path prefix of AppUtils.DOMAIN. */
    public static final String API = "/app_api/";
    public static final int HTTPS_PORT = 443;
    public static final int HTTP_PORT = 80;

    /** Answers one request. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** JVM-wide key naming the servers that hold the ports (shared by Robolectric's class loaders). */
    private static final String RUNNING = "backend.servers";
    private static Backend instance;

    private final Data data;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Req> received = new ArrayList<>();
    private HttpServer[] servers;

    private Backend(Data data) {
        this.data = data;
        Member.routes(this);
        Version.routes(this);
        Logs.routes(this);
        Zips.routes(this);
        Tasks.routes(this);
        Sync.routes(this);
        TaskWork.routes(this);
        Account.routes(this);
        Customers.routes(this);
        Dispatch.routes(this);
        Orders.routes(this);
        Push.routes(this);
        Background.routes(this);
    }

    /**
     * Starts the stand-in once and returns it; later calls return the same one. Robolectric loads
     * this class again in each of its sandboxes: a copy from another class loader that holds the
     * ports is stopped and this one listens instead.
     */
    public static Backend start() {
        synchronized (System.getProperties()) {
            try {
                if (instance == null) {
                    instance = new Backend(new Data(new File(System.getProperty("backend.data", "stubs/backend/data"))));
                }
                Object running = System.getProperties().get(RUNNING);
                if (instance.servers == null || running != instance.servers) {
                    if (running != null) {
                        for (Object server : (Object[]) running) {
                            ((HttpServer) server).stop(0);
                        }
                    }
                    instance.listen();
                    System.getProperties().put(RUNNING, instance.servers);
                }
                return instance;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend: listening on https :" + HTTPS_PORT + " and http :" + HTTP_PORT);
        Thread.currentThread().join();
    }

    /** Registers the handler for a request path (e.g. API + "member/memberLogin"). */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public Data data() {
        return data;
    }

    /** Every request received so far, oldest first. */
    public List<Req> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests whose path ends with the given text (e.g. "member/memberLogin"). */
    public List<Req> requests(String pathEnd) {
        List<Req> out = new ArrayList<>();
        for (Req r : requests()) {
            if (r.path.endsWith(pathEnd)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The latest request whose path ends with the given text, or null. */
    public Req last(String pathEnd) {
        List<Req> found = requests(pathEnd);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /**
     * Waits up to the given time for a request whose path ends with the given text (one already
     * received counts) and returns the latest; null if none came.
     */
    public Req await(String pathEnd, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (received) {
            Req found;
            while ((found = last(pathEnd)) == null && System.currentTimeMillis() < end) {
                received.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return found;
        }
    }

    public void clearRequests() {
        synchronized (received) {
            received.clear();
        }
    }

    /** Back to the seed data, with no requests kept. */
    public void reset() {
        try {
            data.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        clearRequests();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        Req req = null;
        try {
            req = new Req(exchange);
            Handler handler = routes.get(req.path);
            byte[] file = data.file(req.path);
            if (handler != null) {
                reply = handler.handle(req);
            } else if (file != null && "GET".equals(req.method)) {
                String type = URLConnection.guessContentTypeFromName(req.path);
                reply = Reply.file(type == null ? "application/octet-stream" : type, file);
            } else {
                reply = Reply.notFound(req.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (req != null) {
            System.out.println("backend: " + req + " -> " + reply.status);
            synchronized (received) {
                received.add(req);
                received.notifyAll();
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private void listen() throws IOException, GeneralSecurityException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        HttpServer http = HttpServer.create(new InetSocketAddress(HTTP_PORT), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        servers = new HttpServer[]{https, http};
        for (HttpServer server : servers) {
            server.createContext("/", this::serve);
            server.setExecutor(pool);
            server.start();
        }
    }

    /** TLS with the server key from target/backend/keystore.jks (password changeit). */
    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend/keystore.jks"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }
}
