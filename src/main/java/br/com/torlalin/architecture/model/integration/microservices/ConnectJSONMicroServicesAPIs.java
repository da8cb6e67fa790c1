package br.com.torlalin.architecture.model.integration.microservices;

import br.com.torlalin.architecture.model.valueobject.MicroServicesAPIVO;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Posts a VO's fields as JSON to a microservices API and keeps the response body in the VO.
 */
public class ConnectJSONMicroServicesAPIs {

	public MicroServicesAPIVO sendPost(MicroServicesAPIVO vo, String endPoint) {
		// endPoint and API name are joined with nothing between them, so endPoint carries no
		// scheme and the API name must begin with "/".
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + endPoint + vo.getAPI_NAME()))
				.header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(new Gson().toJson(vo)))
				.build();
		try {
			HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
			// The body is kept whatever the status code, so a 401 error body is stored just like a
			// 200 one.
			vo.setResponseJsonByStringReader(new StringReader(response.body()));
			return vo;
		} catch (IOException | InterruptedException e) {
			// Both failures become an unchecked exception, so callers never get a partly filled
			// object back.
			throw new IllegalStateException("POST to " + request.uri() + " failed", e);
		}
	}
}
