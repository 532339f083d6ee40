// Stand-in for the app store's web listing page (not the real store), whose version the splash screen reads.
package store;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves /store/apps/details on 127.0.0.1 as a listing of "additional information" rows, each
 * {@code <div class="hAyfc">} with a label and a value {@code <span class="htlgb"><div><span class="htlgb">};
 * the fourth row is "Current Version", so the app's selector ".hAyfc .htlgb" finds its value at index 7.
 * With no version the page has no such rows (an unreadable listing).
 */
public final class StoreListingServer {
    private final HttpServer http;

    /** Args: [port (default 8095)] [version (default 2.5.1; "-" for a page without one)]. */
    public static void main(String[] args) {
        String version = args.length > 1 ? args[1] : "2.5.1";
        StoreListingServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8095, version.equals("-") ? null : version);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stand-in store listing on http://127.0.0.1:" + s.port() + "/store/apps/details (version " + version + ")");
    }

    public static StoreListingServer start(int port, String version) {
        try {
            return new StoreListingServer(port, version);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StoreListingServer(int port, String version) throws IOException {
        byte[] page = page(version).getBytes(StandardCharsets.UTF_8);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Every request gets the same page whatever its query; the real listing depends on the id
        // parameter.
        http.createContext("/store/apps/details", x -> {
            x.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            x.sendResponseHeaders(200, page.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(page);
            }
        });
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    private static String page(String version) {
        StringBuilder b = new StringBuilder("<html><head><title>AFM Driver</title></head><body><h1>AFM Driver</h1>");
        if (version != null) {
            String[][] rows = {{"Updated", "January 5, 2026"}, {"Size", "24M"}, {"Installs", "1,000+"},
                    {"Current Version", version}, {"Requires Android", "5.0 and up"}};
            b.append("<h2>Additional Information</h2>");
            for (String[] r : rows) {
                b.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(r[0]).append("</div><span class=\"htlgb\">")
                        .append("<div class=\"IQ1z0d\"><span class=\"htlgb\">").append(r[1]).append("</span></div></span></div>");
            }
        }
        return b.append("</body></html>").toString();
    }
}
