// Stand-in for the game's team server (createTeamCode.php, validTeamCode.php, getTeamSentences.php,
// createTeamSentence.php of ApiInterface), which is not on these machines. It keeps team codes and
// sentences in memory and answers in the JSON of model/ (ServerResponse, SentencesResponse, Result).
// Start: mvn -q compile exec:java -Dexec.mainClass=teamserver.TeamServer [-Dexec.args=PORT]
package teamserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamServer {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final ObjectMapper mapper = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    /** Game of each team code. */
    private final Map<String, String> games = new HashMap<>();
    /** Sentences not yet handed out, by team code. */
    private final Map<String, List<Map<String, Object>>> sentences = new HashMap<>();
    private int nextKey = 1;
    private final HttpServer server;

    public TeamServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        TeamServer teamServer = new TeamServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("team server on http://localhost:" + teamServer.getPort() + "/");
    }

    public TeamServer start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        Object answer;
        if (path.endsWith("/createTeamCode.php")) {
            String code;
            do {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 5; i++) {
                    builder.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
                }
                code = builder.toString();
            } while (games.containsKey(code));
            games.put(code, query.get("game"));
            sentences.put(code, new ArrayList<Map<String, Object>>());
            answer = response(true, result(code, null, 0));
        } else if (path.endsWith("/validTeamCode.php")) {
            String code = query.get("code");
            answer = games.containsKey(code) ? response(true, result(code, null, 0)) : response(false, null);
        } else if (path.endsWith("/getTeamSentences.php")) {
            List<Map<String, Object>> waiting = sentences.get(query.get("code"));
            answer = response(waiting != null, waiting == null ? null : new ArrayList<>(waiting));
            if (waiting != null) {
                waiting.clear();
            }
        } else if (path.endsWith("/createTeamSentence.php") && "POST".equals(exchange.getRequestMethod())) {
            Map<?, ?> data = mapper.readValue(exchange.getRequestBody(), Map.class);
            Object code = data.get("code");
            Object sentence = data.get("sentence");
            List<Map<String, Object>> waiting = sentences.get(code);
            if (waiting == null || sentence == null || sentence.toString().trim().isEmpty()) {
                answer = response(false, null);
            } else {
                Map<String, Object> result = result((String) code, sentence.toString(),
                        Integer.parseInt(String.valueOf(data.get("round"))));
                waiting.add(result);
                answer = response(true, result);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = mapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> result(String code, String sentence, int round) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("key", String.valueOf(nextKey++));
        result.put("game", games.get(code));
        result.put("round", round);
        result.put("sentence", sentence);
        result.put("code", code);
        return result;
    }

    private static Map<String, Object> response(boolean ok, Object result) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("response", ok);
        response.put("result", result);
        return response;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
