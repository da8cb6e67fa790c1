/*
 * Holds the three fields Gson writes as the JSON body of a score request; the inherited fields are
 * transient and stay out of it.
 */
package br.com.torlalin.architecture.model.valueobject;

/**
 * The customer score request of GetCustomerScore V1.
 */
public class GetCustomerScoreV1VO extends MicroServicesAPIVO {

	/**
	 * Field names are used unchanged as JSON keys, so renaming one changes the body that is sent.
	 */
	private String access_token;
	private String clientId;
	private String documentNumber;

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}
}
