package br.com.torlalin.architecture.model.valueobject;

import java.io.StringReader;

/**
 * What every microservices API request carries besides its JSON body: the API path and the
 * response. Both are transient, so they stay out of the body.
 */
public class MicroServicesAPIVO {

	private transient String API_NAME;
	private transient StringReader responseJsonByStringReader;

	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		this.API_NAME = API_NAME;
	}

	public StringReader getResponseJsonByStringReader() {
		return responseJsonByStringReader;
	}

	public void setResponseJsonByStringReader(StringReader responseJsonByStringReader) {
		this.responseJsonByStringReader = responseJsonByStringReader;
	}
}
