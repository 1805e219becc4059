// Stand-in for the TV backend (not the real service): what the app fetches by URL rather than
// through the API. Signed HLS streams (a playlist of short segments, all the one placeholder clip
// stubs/backend/clip.ts), WebVTT subtitles, a placeholder image for every image URL, and the
// speed-test downloads. The clip (2 s, 128x72, one colour, H.264 baseline + silent AAC) and the
// image were made once with Debian's ffmpeg:
//   ffmpeg -f lavfi -i color=c=0x2050a0:s=128x72:r=5:d=2 -f lavfi -i anullsrc=r=8000:cl=mono -t 2 \
//     -c:v libx264 -profile:v baseline -level 3.0 -pix_fmt yuv420p -g 40 -crf 45 -c:a aac -b:a 8k -ac 1 \
//     -f mpegts -pat_period 10 clip.ts
//   ffmpeg -f lavfi -i color=c=0x44505c:s=320x180 -frames:v 1 -pix_fmt rgb24 placeholder.png
package com.example.backend;

import com.example.backend.Backend.Request;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Media {
    static final int SEGMENT_SECONDS = 2, SEGMENTS = 3;
    static final long STREAM_URL_LIFE = 6 * 3600;
    private static final Pattern HLS = Pattern.compile("/hls/(live|movie|episode|event|catchup)/([\\w-]+)/(index\\.m3u8|(\\d+)\\.ts)");
    private static final Pattern SUBTITLES = Pattern.compile("/subtitles/(movie|episode)/(\\d+)/(\\w+)\\.vtt");
    private static final Pattern MEGABYTES = Pattern.compile("/(\\d+)MB\\.bin");

    private final Backend backend;
    private final byte[] clip, image;
    private final SecretKeySpec signingKey;

    Media(Backend backend) {
        this.backend = backend;
        try {
            clip = Files.readAllBytes(Backend.DIR.resolve("clip.ts"));
            image = Files.readAllBytes(Backend.DIR.resolve("placeholder.png"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        signingKey = new SecretKeySpec(key, "HmacSHA256");
    }

    /** A stream URL that carries its own authorisation: an expiry and an HMAC over kind, id and expiry. */
    String streamUrl(String kind, String id) {
        long expires = Instant.now().getEpochSecond() + STREAM_URL_LIFE;
        return backend.catalog.streamBase + "/hls/" + kind + "/" + id + "/index.m3u8?" + query(kind, id, expires);
    }

    private String query(String kind, String id, long expires) {
        return "exp=" + expires + "&sig=" + signature(kind, id, expires);
    }

    private String signature(String kind, String id, long expires) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] sig = mac.doFinal((kind + "/" + id + "/" + expires).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void serve(Request r, HttpExchange exchange) throws IOException {
        Matcher m;
        if ((m = HLS.matcher(r.path)).matches()) {
            hls(r, m, exchange);
        } else if ((m = SUBTITLES.matcher(r.path)).matches()) {
            JsonObject item = m.group(1).equals("movie") ? backend.catalog.find("movies", Integer.parseInt(m.group(2)))
                    : episode(Integer.parseInt(m.group(2)));
            if (item == null) {
                Backend.write(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String vtt = "WEBVTT\n\n00:00:00.000 --> 00:00:0" + (SEGMENT_SECONDS * SEGMENTS) + ".000\n"
                    + item.get("name").getAsString() + " [" + m.group(3) + "]\n";
            Backend.write(exchange, 200, "text/vtt; charset=utf-8", vtt.getBytes(StandardCharsets.UTF_8));
        } else if (r.path.startsWith("/images/") || r.host.equals("images.unsplash.com")) {
            Backend.write(exchange, 200, "image/png", image);
        } else if (r.path.equals("/__down")) {
            download(exchange, Long.parseLong(r.query.getOrDefault("bytes", "0")));
        } else if ((m = MEGABYTES.matcher(r.path)).matches()) {
            download(exchange, Long.parseLong(m.group(1)) * 1024 * 1024);
        } else {
            Backend.write(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject episode(int id) {
        JsonObject[] found = backend.catalog.episode(id);
        return found == null ? null : found[0];
    }

    /**
     * The playlist or one of its segments, when the URL's signature holds and has not expired.
     * Every segment is the same clip, so each one after the first starts a discontinuity. Live
     * playlists slide with the clock; the others are VOD.
     */
    private void hls(Request r, Matcher m, HttpExchange exchange) throws IOException {
        String kind = m.group(1), id = m.group(2);
        long expires;
        try {
            expires = Long.parseLong(r.query.getOrDefault("exp", ""));
        } catch (NumberFormatException e) {
            expires = 0;
        }
        byte[] expected = signature(kind, id, expires).getBytes(StandardCharsets.UTF_8);
        byte[] given = r.query.getOrDefault("sig", "").getBytes(StandardCharsets.UTF_8);
        if (!MessageDigest.isEqual(expected, given) || expires < Instant.now().getEpochSecond()) {
            Backend.write(exchange, 403, "text/plain", "Invalid or expired stream URL".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (m.group(4) != null) {
            Backend.write(exchange, 200, "video/mp2t", clip);
            return;
        }
        boolean live = kind.equals("live");
        long first = live ? Instant.now().getEpochSecond() / SEGMENT_SECONDS - SEGMENTS : 0;
        StringBuilder p = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        p.append(live ? "" : "#EXT-X-PLAYLIST-TYPE:VOD\n").append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        p.append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(first).append('\n');
        for (long i = first; i < first + SEGMENTS; i++) {
            if (i > first) p.append("#EXT-X-DISCONTINUITY\n");
            p.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(i).append(".ts?")
                    .append(query(kind, id, expires)).append('\n');
        }
        if (!live) p.append("#EXT-X-ENDLIST\n");
        Backend.write(exchange, 200, "application/vnd.apple.mpegurl", p.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** n zero bytes, written as they go (the client may stop reading at any point). */
    private static void download(HttpExchange exchange, long n) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, n == 0 ? -1 : n);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = n; left > 0; left -= chunk.length) out.write(chunk, 0, (int) Math.min(chunk.length, left));
        }
    }
}
