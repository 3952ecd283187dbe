// Stand-in for the outside servers the app calls, which can't be had here: the exchange-rate source
// (base URL in the string s_currency_rter, call "capi.php") and the e-invoice server (base URL in the
// EI_BASE_URL parameter row; its calls are added with handle(...)). One small HTTP server on
// 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers each call from the data it holds.
// Tests and tries start it with start(); `main` runs it on its own.
package app.network.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The port the string s_currency_rter names: http://127.0.0.1:18573/ */
    public static final int PORT = 18573;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";
    private static StandInServer running;

    private final HttpServer server;
    /** Rates of each currency per US dollar and the time each was set; capi.php answers from them. */
    public final RateBook rates = new RateBook();
    /** The e-invoice server's invoices; invapp/InvApp answers from them. */
    public final InvoiceBook invoices;
    /** The e-invoice server's carriers and their invoices; Carrier/Aggregate and invServ/InvServ answer from them. */
    public final CarrierBook carriers;

    private StandInServer(HttpServer server) {
        this.server = server;
        handle("/capi.php", exchange -> reply(exchange, 200, rates.pairs()));
        invoices = new InvoiceBook(this);
        carriers = new CarrierBook(this);
    }

    /** Starts the server (once per JVM); waits for the port while another run still holds it. */
    public static synchronized StandInServer start() throws IOException {
        if (running != null) {
            return running;
        }
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "stand-in-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                running = new StandInServer(server);
                server.start();
                return running;
            } catch (BindException busy) {
                if (System.currentTimeMillis() > deadline) {
                    throw busy;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** Answers calls to [path] with [handler]. */
    public void handle(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    /** Writes [body] as the JSON reply. */
    public static void reply(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Rates held per currency code, each against the US dollar, with the time it was set. */
    public static final class RateBook {
        private final Map<String, Double> perDollar = new LinkedHashMap<>();
        private final Map<String, Long> setAt = new LinkedHashMap<>();

        RateBook() {
            set("TWD", 31.25);
            set("JPY", 149.8);
            set("EUR", 0.921);
            set("CNY", 7.19);
            set("HKD", 7.82);
            set("GBP", 0.793);
            set("KRW", 1331.5);
        }

        public synchronized void set(String code, double rate) {
            perDollar.put(code, rate);
            setAt.put(code, System.currentTimeMillis());
        }

        public synchronized void remove(String code) {
            perDollar.remove(code);
            setAt.remove(code);
        }

        /** The reply of capi.php: "USD" + code for each rate held, with its rate and UTC time. */
        synchronized Map<String, Map<String, Object>> pairs() {
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, Map<String, Object>> pairs = new LinkedHashMap<>();
            for (Map.Entry<String, Double> rate : perDollar.entrySet()) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("exRate", rate.getValue());
                detail.put("utc", utc.format(new Date(setAt.get(rate.getKey()))));
                pairs.put("USD" + rate.getKey(), detail);
            }
            return pairs;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on " + BASE_URL);
        Thread.currentThread().join();
    }
}
