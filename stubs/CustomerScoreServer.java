/*
 * Stand-in for the microservices API server, which can't be had here; not the real service.
 * It issues OAuth2 tokens and answers GetCustomerScore V1 from the scores it is started with.
 * Run: java stubs/CustomerScoreServer.java PORT DOCUMENT=SCORE ...
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomerScoreServer {

	public static void main(String[] args) throws IOException {
		Map<String, Integer> scores = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			String[] documentScore = args[i].split("=", 2);
			scores.put(documentScore[0], Integer.valueOf(documentScore[1]));
		}
		start(Integer.parseInt(args[0]), scores);
		System.out.println("CustomerScoreServer listening on localhost:" + args[0]);
	}

	public static HttpServer start(int port, Map<String, Integer> scores) throws IOException {
		Set<String> tokens = ConcurrentHashMap.newKeySet();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/GetCustomerScore/V1/oauth2/token", exchange -> {
			String token = UUID.randomUUID().toString();
			tokens.add(token);
			reply(exchange, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\"}");
		});
		server.createContext("/GetCustomerScore/V1", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (!tokens.contains(field(body, "access_token"))) {
				reply(exchange, 401, "{\"error\":\"invalid_token\"}");
				return;
			}
			Integer score = scores.get(field(body, "documentNumber"));
			reply(exchange, 200, "{\"header\":{\"clientId\":\"" + field(body, "clientId") + "\",\"messageId\":\"" + UUID.randomUUID()
					+ "\",\"return\":{\"serviceCode\":200,\"serviceDesc\":\"OK\"}},\"dataResponse\":{"
					+ (score == null ? "" : "\"creditScore\":" + score) + "}}");
		});
		server.start();
		return server;
	}

	/** The value of a string field of a flat JSON object, or "" when it has none. */
	private static String field(String json, String name) {
		Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return matcher.find() ? matcher.group(1) : "";
	}

	private static void reply(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
