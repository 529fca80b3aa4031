// Stand-in for the caption feed servers (latest-posts.example, favorites.example,
// favorite-lines.example, calm-lines.example, feed-a.example, feed-b.example, feed-c.example),
// which can't be had here: the real hosts are out of reach, so this serves an RSS 2.0 feed for
// each of them over HTTPS on one port of 127.0.0.1 (see stubs/hosts for the name mapping).
// HOST's one post is built from FEEDS_DIR/HOST.txt on every request: one caption a line, blank
// lines skipped, captions joined with "##"; a line starting "---" opens a new section (the rest
// of the line is just a label) and sections are joined with "555", as feed-a/b/c expect. A
// HOST.txt with no caption gives a feed with no post.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class FeedServer {
    private final HttpsServer server;
    private final File feedsDir;

    private FeedServer(HttpsServer server, File feedsDir) { this.server = server; this.feedsDir = feedsDir; }

    /** Serves every HOST.txt in feedsDir at https://HOST:port/feed/, bound to 127.0.0.1:port. */
    public static FeedServer start(int port, File feedsDir, File keyStore, char[] password)
            throws IOException, GeneralSecurityException {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(keyStore, password), password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        FeedServer feeds = new FeedServer(https, feedsDir);
        https.createContext("/", feeds::handle);
        https.start();
        return feeds;
    }

    /** The port actually bound (useful when started with port 0). */
    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"))
                .replaceFirst(":\\d*$", "").toLowerCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath();
        File post = new File(feedsDir, host + ".txt");
        int status = 404;
        String type = "text/plain; charset=utf-8", body = "no feed here\n";
        if ((path.equals("/feed/") || path.equals("/feed")) && post.isFile()) {
            body = rss(host, postTitle(Files.readAllLines(post.toPath(), StandardCharsets.UTF_8)));
            status = 200;
            type = "application/rss+xml; charset=utf-8";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    /** Captions joined with "##", sections (started by "---" lines) joined with "555". */
    static String postTitle(List<String> lines) {
        List<String> sections = new ArrayList<>();
        List<String> captions = new ArrayList<>();
        for (String raw : lines) {
            String line = raw.strip();
            if (line.startsWith("---")) {
                if (!captions.isEmpty() || !sections.isEmpty()) sections.add(String.join("##", captions));
                captions = new ArrayList<>();
            } else if (!line.isEmpty()) {
                captions.add(line);
            }
        }
        sections.add(String.join("##", captions));
        return String.join("555", sections);
    }

    static String rss(String host, String postTitle) {
        // No white space between tags: the app's parsers read the text right after each tag.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                + "<title>" + escape(host) + " captions</title>"
                + "<link>https://" + escape(host) + "/</link>"
                + "<description>Caption posts from " + escape(host) + "</description>"
                + (postTitle.isEmpty() ? "" : "<item><title>" + escape(postTitle) + "</title>"
                + "<link>https://" + escape(host) + "/post/1</link>"
                + "<description>Every caption of this feed, in the title.</description></item>")
                + "</channel></rss>\n";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    public static void main(String[] args) throws Exception {
        FeedServer feeds = start(Integer.getInteger("feeds.port", 443),
                new File(System.getProperty("feeds.dir", "stubs/feeds")),
                new File(System.getProperty("feeds.keystore", "target/feeds/server.jks")),
                System.getProperty("feeds.password", "changeit").toCharArray());
        System.out.println("feed server on https://127.0.0.1:" + feeds.port());
        Thread.currentThread().join();
    }
}
