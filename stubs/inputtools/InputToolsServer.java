package inputtools;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the input tools service that TeluguIME asks
 * (http://www.google.com/inputtools/request?...&text=WORD&num=N). It runs on 127.0.0.1 and the
 * JVM's http.proxyHost/http.proxyPort send the app's requests to it. It transliterates WORD into
 * Telugu script by rule and answers ["SUCCESS",[["WORD",["candidate",...]]]]: the plain form, then
 * the same with the last vowel made long if that differs, at most num of them.
 */
public class InputToolsServer {
    private static final String[][] CONSONANTS = {
            {"chh", "ఛ"}, {"kh", "ఖ"}, {"gh", "ఘ"}, {"ch", "చ"}, {"jh", "ఝ"}, {"Th", "ఠ"},
            {"Dh", "ఢ"}, {"th", "థ"}, {"dh", "ధ"}, {"ph", "ఫ"}, {"bh", "భ"}, {"sh", "శ"},
            {"Sh", "ష"}, {"k", "క"}, {"g", "గ"}, {"j", "జ"}, {"T", "ట"}, {"D", "డ"}, {"N", "ణ"},
            {"t", "త"}, {"d", "ద"}, {"n", "న"}, {"p", "ప"}, {"f", "ఫ"}, {"b", "బ"}, {"m", "మ"},
            {"y", "య"}, {"r", "ర"}, {"l", "ల"}, {"L", "ళ"}, {"v", "వ"}, {"w", "వ"}, {"s", "స"},
            {"h", "హ"}};
    /** Roman form, letter, sign after a consonant. */
    private static final String[][] VOWELS = {
            {"aa", "ఆ", "ా"}, {"ai", "ఐ", "ై"}, {"au", "ఔ", "ౌ"}, {"ii", "ఈ", "ీ"},
            {"ee", "ఈ", "ీ"}, {"uu", "ఊ", "ూ"}, {"oo", "ఊ", "ూ"}, {"a", "అ", ""}, {"A", "ఆ", "ా"},
            {"i", "ఇ", "ి"}, {"I", "ఈ", "ీ"}, {"u", "ఉ", "ు"}, {"U", "ఊ", "ూ"}, {"e", "ఎ", "ె"},
            {"E", "ఏ", "ే"}, {"o", "ఒ", "ొ"}, {"O", "ఓ", "ో"}};
    private static final String[][] LONGER = {{"a", "aa"}, {"i", "ii"}, {"u", "uu"}, {"e", "E"}, {"o", "O"}};
    private static final String VIRAMA = "్";
    private static HttpServer server;

    /** Starts the server once on a free port of 127.0.0.1 and points the JVM's HTTP proxy at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/inputtools/request", InputToolsServer::answer);
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        String word = query.getOrDefault("text", "");
        List<String> tokens = tokens(word);
        List<String> candidates = new ArrayList<>();
        candidates.add(telugu(tokens));
        for (int i = tokens.size() - 1; i >= 0; i--) {
            if (entry(tokens.get(i), VOWELS) != null) {
                for (String[] longer : LONGER) {
                    if (longer[0].equals(tokens.get(i))) tokens.set(i, longer[1]);
                }
                String longForm = telugu(tokens);
                if (!longForm.equals(candidates.get(0))) candidates.add(longForm);
                break;
            }
        }
        int num = query.containsKey("num") ? Integer.parseInt(query.get("num")) : candidates.size();
        StringBuilder body = new StringBuilder("[\"SUCCESS\",[[").append(json(word)).append(",[");
        for (int i = 0; i < Math.min(num, candidates.size()); i++) {
            body.append(i > 0 ? "," : "").append(json(candidates.get(i)));
        }
        byte[] bytes = body.append("]]]]").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Splits the word into consonants, vowels and other characters, longest match first. */
    private static List<String> tokens(String word) {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < word.length()) {
            String token = prefix(word, i, CONSONANTS);
            if (token == null) token = prefix(word, i, VOWELS);
            if (token == null) token = word.substring(i, i + 1);
            tokens.add(token);
            i += token.length();
        }
        return tokens;
    }

    /** The first roman form of the table that the word holds at index i; tables list longest first. */
    private static String prefix(String word, int i, String[][] table) {
        for (String[] entry : table) {
            if (word.startsWith(entry[0], i)) return entry[0];
        }
        return null;
    }

    private static String telugu(List<String> tokens) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tokens.size(); i++) {
            String[] consonant = entry(tokens.get(i), CONSONANTS);
            String[] vowel = entry(tokens.get(i), VOWELS);
            boolean afterConsonant = i > 0 && entry(tokens.get(i - 1), CONSONANTS) != null;
            if (consonant != null) {
                out.append(consonant[1]);
                if (i + 1 == tokens.size() || entry(tokens.get(i + 1), VOWELS) == null) out.append(VIRAMA);
            } else if (vowel != null) {
                out.append(afterConsonant ? vowel[2] : vowel[1]);
            } else {
                out.append(tokens.get(i));
            }
        }
        return out.toString();
    }

    /** The table's row for the token's roman form, or null. */
    private static String[] entry(String token, String[][] table) {
        for (String[] entry : table) {
            if (entry[0].equals(token)) return entry;
        }
        return null;
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
