/*
 * Runs one server for the whole class and checks callService() for a document that has a score and
 * for one that has none. Each test first sets its own entry in the shared SCORES map, so the tests
 * don't depend on their order.
 */
import static org.junit.Assert.assertEquals;

import br.com.torlalin.architecture.model.business.GetCustomerScoreBusinessRulesAPI;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs callService() against the stand-in server. In the default package, beside
 * stubs/CustomerScoreServer.java, which has no package so that java can run it as a file.
 */
public class GetCustomerScoreBusinessRulesAPITest {

	private static final String DOCUMENT_NUMBER = "11222333000181";
	/**
	 * The server reads this map on every request from another thread, which is why it is
	 * concurrent.
	 */
	private static final Map<String, Integer> SCORES = new ConcurrentHashMap<>();
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 lets the system pick a free port, and the real port is read back from the server
		// address.
		server = CustomerScoreServer.start(0, SCORES);
		// Host and port only, with no scheme, matching the endPoint form that sendPost expects.
		System.setProperty("END_POINT_API", "localhost:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void returnsTheScoreTheServiceAnswers() {
		SCORES.put(DOCUMENT_NUMBER, 750);
		assertEquals("750", GetCustomerScoreBusinessRulesAPI.callService());
	}

	@Test
	public void returnsEmptyWhenTheServiceHoldsNoScore() {
		// With no entry, the server replies with an empty dataResponse.
		SCORES.remove(DOCUMENT_NUMBER);
		assertEquals("Empty", GetCustomerScoreBusinessRulesAPI.callService());
	}
}
