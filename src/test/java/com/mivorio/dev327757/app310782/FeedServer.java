/*
 * Serves a generated RSS 2.0 feed over HTTP on the loopback interface for the feed tests. The
 * constructor binds a free port and starts the server, url builds addresses on that port,
 * addChannel registers the feed URL with the channels provider, and stop must run after each test
 * to release the port. Every request except the thumbnail is answered with a feed rebuilt from the
 * current items count, so changing items between two refreshes changes what the next fetch
 * returns.
 */
package com.mivorio.dev327757.app310782;

import android.content.ContentValues;
import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A feed on this machine: item i is i hours old, item 1 has a media:thumbnail, item 2 an image
 * enclosure, item 3 a media:content link and content:encoded.
 */
final class FeedServer {
    private final HttpServer server;
    /**
     * Volatile because tests write it on their own thread while the server's handler thread reads
     * it when it builds the feed.
     */
    volatile int items;

    FeedServer(int items) throws IOException {
        this.items = items;
        // Port 0 lets the system pick a free port, which url then reads back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Adds this feed as the only channel, as the list screen would with its string resource. */
    void addChannel(Context context) {
        ContentValues channel = new ContentValues();
        channel.put("title", "Test feed");
        channel.put("url", url("/feed.rss"));
        context.getContentResolver().insert(ChannelsContract.CHANNELS_URI, channel);
    }

    void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Only /thumb.png gets the PNG, read from a path relative to the working directory, so the
        // tests must run from the module root; every other path, including /video.mp4 and the item
        // links, gets the feed XML.
        byte[] body = exchange.getRequestURI().getPath().equals("/thumb.png")
                ? Files.readAllBytes(Paths.get("src/main/res/drawable/rss_feed_default.png"))
                : feed().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String feed() {
        // Locale.US keeps day and month names in English, as RFC 822 dates in a feed need.
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><rss version=\"2.0\""
                + " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\" xmlns:media=\"http://search.yahoo.com/mrss/\">"
                + "<channel><title>Test</title>");
        for (int i = 1; i <= items; i++) {
            xml.append("<item><title>Item ").append(i).append("</title><link>").append(url("/item/" + i))
                    .append("</link><description>Summary ").append(i).append("</description><pubDate>")
                    .append(rfc822.format(new Date(System.currentTimeMillis() - i * 3600000L - 60000))).append("</pubDate>");
            // Only items 1 to 3 carry media, so every later item has neither thumbnail nor
            // content.
            if (i == 1) {
                xml.append("<media:thumbnail url=\"").append(url("/thumb.png")).append("\"/>");
            } else if (i == 2) {
                xml.append("<enclosure type=\"image/png\" url=\"").append(url("/thumb.png")).append("\"/>");
            } else if (i == 3) {
                xml.append("<media:content url=\"").append(url("/video.mp4"))
                        .append("\"/><content:encoded><![CDATA[<p>Content <a href=\"tel:+15550100\">3</a></p>]]></content:encoded>");
            }
            xml.append("</item>");
        }
        return xml.append("</channel></rss>").toString();
    }
}
