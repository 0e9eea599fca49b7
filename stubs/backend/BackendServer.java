// Part of the backend stand-in (a stand-in for the app's unavailable server): HTTP server and path routing.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the app's endpoints on 127.0.0.1. Routing is on the request path alone. Each area of
 * gaps/endpoints.md is one class with a static register(BackendServer) that adds its handlers
 * with {@link #open} (no token) or {@link #tok} (Authorization must be a live user token, else
 * code -5). Requests run one at a time on the server's dispatcher thread, so handlers and the
 * Store need no locking.
 */
public final class BackendServer {

    /** One endpoint: turns a parsed request into a reply. */
    interface Handler {
        Reply handle(Request r) throws Exception;
    }

    private record Route(boolean tok, Handler handler) {}

    final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with the seed data loaded. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            BackendServer server = new BackendServer(http, Store.load());
            AccountApi.register(server);
            QuestionApi.register(server);
            SubjectApi.register(server);
            HomeApi.register(server);
            CourseApi.register(server);
            DownloadApi.register(server);
            OrderApi.register(server);
            MyApi.register(server);
            LiveApi.register(server);
            http.createContext("/", server::dispatch);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test hook: the last SMS code made for the phone, or null. */
    public String lastSmsCode(String phone) {
        return store.lastSms.get(phone);
    }

    /** Adds an endpoint that needs no token. */
    void open(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    /** Adds an endpoint that needs a valid user token in Authorization. */
    void tok(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request r = new Request(ex);
            r.session = store.session(r.token());
            r.user = r.session == null ? null : store.userById(r.session.stuId());
            Route route = routes.getOrDefault(r.path, routes.get(r.path.replaceFirst("/[^/]+$", "/*")));
            if (route == null) {
                reply = Reply.fail(404, "no such endpoint");
            } else if (route.tok() && r.user == null) {
                reply = Reply.expired();
            } else {
                reply = route.handler().handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
