// Stand-in for r2-streamer's EpubServer (the e-book reader libraries are not served): the local e-book
// server, on NanoHTTPD, bound to 127.0.0.1. For each book added under a path it serves
//   GET <path>/manifest          the EpubPublication as JSON (title, spine links, a "search" link),
//   GET <path>/search?query=...  a JSON array of the query's occurrences in the spine chapters' text
//                                 (href, originalHref, matchQuery, textBefore, textAfter, occurrenceInChapter),
//   GET <path>/<path in .epub>   that file's bytes with its media type.
package org.readium.r2_streamer.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.readium.r2_streamer.model.container.EpubContainer;
import org.readium.r2_streamer.model.publication.link.Link;

public class EpubServer extends NanoHTTPD {
    private static final int CONTEXT_CHARS = 40;
    private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|amp|lt|gt|quot|apos|nbsp);");
    private static final List<String> ENTITY_NAMES = Arrays.asList("amp", "lt", "gt", "quot", "apos", "nbsp");
    private static final String ENTITY_CHARS = "&<>\"' ";
    private final Map<String, EpubContainer> books = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public EpubServer(int port) {
        super("127.0.0.1", port);
    }

    /** Starts listening unless it already does. */
    @Override
    public void start() throws IOException {
        if (!isAlive()) super.start();
    }

    /** Serves the book under path (e.g. "/name"); a book already there is closed and replaced. */
    public void addEpub(EpubContainer container, String path) throws IOException {
        EpubContainer old = books.put(path, container);
        if (old != null && old != container) old.close();
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        for (Map.Entry<String, EpubContainer> book : books.entrySet()) {
            if (!uri.startsWith(book.getKey() + "/")) continue;
            String rest = uri.substring(book.getKey().length() + 1);
            EpubContainer container = book.getValue();
            try {
                if (rest.equals("manifest")) {
                    JsonObject manifest = gson.toJsonTree(container.getPublication()).getAsJsonObject();
                    Link search = new Link();
                    search.rel = "search";
                    search.href = session.getHeaders().get("host") + "/"
                            + URLEncoder.encode(book.getKey().substring(1), "UTF-8").replace("+", "%20") + "/search";
                    manifest.add("links", gson.toJsonTree(Collections.singletonList(search)));
                    return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", manifest.toString());
                }
                if (rest.equals("search")) {
                    List<String> query = session.getParameters().get("query");
                    String json = gson.toJson(search(container, query == null ? "" : query.get(0)));
                    return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", json);
                }
                byte[] data = container.data(rest);
                if (data != null) {
                    String type = container.mediaType(rest);
                    if (type == null) type = URLConnection.guessContentTypeFromName(rest);
                    if (type == null) type = "application/octet-stream";
                    return newFixedLengthResponse(Response.Status.OK, type, new ByteArrayInputStream(data), data.length);
                }
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: " + uri);
    }

    /** Every case-insensitive occurrence of the query in the spine chapters' visible text, in reading order. */
    private List<Map<String, Object>> search(EpubContainer container, String query) throws IOException {
        List<Map<String, Object>> results = new ArrayList<>();
        if (query.trim().isEmpty()) return results;
        for (Link chapter : container.getPublication().spines) {
            byte[] data = container.data(chapter.href);
            if (data == null) continue;
            String text = plainText(new String(data, StandardCharsets.UTF_8));
            int occurrence = 0;
            for (int i = 0; i + query.length() <= text.length(); i++) {
                if (!text.regionMatches(true, i, query, 0, query.length())) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("href", chapter.href);
                item.put("originalHref", chapter.originalHref);
                item.put("matchQuery", text.substring(i, i + query.length()));
                item.put("textBefore", text.substring(Math.max(0, i - CONTEXT_CHARS), i));
                item.put("textAfter", text.substring(i + query.length(), Math.min(text.length(), i + query.length() + CONTEXT_CHARS)));
                item.put("occurrenceInChapter", ++occurrence);
                results.add(item);
                i += query.length() - 1;
            }
        }
        return results;
    }

    /** The text a reader sees in an (X)HTML chapter: no head, scripts, styles or tags; entities decoded. */
    private static String plainText(String html) {
        String text = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1\\s*>", " ")
                .replaceAll("(?i)</?(p|div|br|h[1-6]|li|ul|ol|tr|td|th|table|section|blockquote|pre|hr)\\b[^>]*>", " ")
                .replaceAll("<[^>]*>", "");
        Matcher matcher = ENTITY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String character;
            try {
                character = name.startsWith("#x") ? new String(Character.toChars(Integer.parseInt(name.substring(2), 16)))
                        : name.startsWith("#") ? new String(Character.toChars(Integer.parseInt(name.substring(1))))
                        : String.valueOf(ENTITY_CHARS.charAt(ENTITY_NAMES.indexOf(name)));
            } catch (IllegalArgumentException e) {
                character = "?";
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(character));
        }
        matcher.appendTail(out);
        return out.toString().replaceAll("\\s+", " ").trim();
    }
}
