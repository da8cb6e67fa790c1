/*
 * Fetches a customer's credit score from a remote JSON API in two POST calls: one to get an OAuth2
 * access token, then a score request that carries that token, a client id and a document number.
 * Both replies are parsed with Gson in lenient mode. Header, return and tracking fields of the
 * score reply are printed, and its creditScore is returned as a string. The endpoint host comes
 * from the END_POINT_API system property, and each pass logs how long it took.
 */
package br.com.torlalin.architecture.model.business;

import br.com.torlalin.architecture.model.integration.microservices.ConnectJSONMicroServicesAPIs;
import br.com.torlalin.architecture.model.valueobject.GetCustomerScoreV1SecurityOauth2VO;
import br.com.torlalin.architecture.model.valueobject.GetCustomerScoreV1VO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.util.Date;

public class GetCustomerScoreBusinessRulesAPI {

	//TESTE
	private static String END_POINT_API = System.getProperty("END_POINT_API", "ms-apis-uat.example");

	/**
	 * Runs one score lookup and discards the result; any exception from it propagates out of main.
	 */
	public static void main(String[] args) throws Exception {
		callService();
	}

	/**
	 * Returns "Empty" when dataResponse has no creditScore.
	 */
	public static  String callService() {

		// These hold epoch milliseconds; timeResult becomes the elapsed time of one pass.
		long timeCurrent  = 0;
		long timeDiff     = 0;
		long timeResult   = 0;
		// The score stays "Empty" unless a creditScore is found; with several passes, the last one
		// that finds a score sets it.
		String score = "Empty";

		// With numberLoops at 1 the body runs once; raising it repeats both calls, fetching a new
		// token on every pass.
		int numberLoops = 1;
		for (int i = 0; i < numberLoops; i++) {


			Date dateTimeCurrent = new Date();
			timeCurrent  = dateTimeCurrent.getTime();

			ConnectJSONMicroServicesAPIs http = new ConnectJSONMicroServicesAPIs();

			System.out.println("\nTesting 2 - Send Http POST request");
			GetCustomerScoreV1SecurityOauth2VO oauth2vo = new GetCustomerScoreV1SecurityOauth2VO();
			oauth2vo.setAPI_NAME("/GetCustomerScore/V1/oauth2/token");

			// sendPost returns the request object, cast back to its own type, from which the reply
			// JSON is read.
			oauth2vo = (GetCustomerScoreV1SecurityOauth2VO) http.sendPost(oauth2vo,END_POINT_API);
			JsonReader jsonReaderSecurityOauth = new JsonReader(oauth2vo.getResponseJsonByStringReader());
			// Lenient mode lets the reader accept JSON that does not strictly follow the standard.
			jsonReaderSecurityOauth.setLenient(true);
			JsonParser parserSecurityOauth = new JsonParser();
			// The cast throws ClassCastException if the top-level reply is not a JSON object.
			JsonObject jsonObjSecurityOauth = (JsonObject) parserSecurityOauth.parse(jsonReaderSecurityOauth);

			// A reply without access_token makes get return null, so getAsString throws here.
			String access_token =jsonObjSecurityOauth.get("access_token").getAsString();
			// Only a placeholder is printed, so the token never reaches the console.
			System.out.println("access_token CONTEUDO REAL = [PROTECTED]");

			System.out.println();



			http = new ConnectJSONMicroServicesAPIs();
			GetCustomerScoreV1VO customerScoreV1VO = new GetCustomerScoreV1VO();
			customerScoreV1VO.setAPI_NAME("/GetCustomerScore/V1");
			customerScoreV1VO.setAccess_token(access_token);
			customerScoreV1VO.setClientId("YOUR_CLIENT_ID");
			customerScoreV1VO.setDocumentNumber("11222333000181");

			customerScoreV1VO = (GetCustomerScoreV1VO) http.sendPost(customerScoreV1VO,END_POINT_API);

			JsonReader  jsonReader = new JsonReader(customerScoreV1VO.getResponseJsonByStringReader());
			jsonReader.setLenient(true);
			JsonParser  parser = new JsonParser();
			JsonObject jsonObj = (JsonObject) parser.parse(jsonReader);
			JsonElement jsonElementHeader = jsonObj.get("header");      //It must be of type JsonObject
			JsonObject jsonObjHeader = jsonElementHeader.getAsJsonObject();
			JsonElement jsonElementDataResponse = jsonObj.get("dataResponse");      //It must be of type JsonObject
			JsonObject jsonObjDataResponse = jsonElementDataResponse.getAsJsonObject();
			if (jsonObjHeader != null) {
				System.out.println("clientId ::: ->> "+jsonObjHeader.get("clientId"));
				System.out.println("jsonObj.toString() &&&&&&&&&&&&&&&& "+jsonObjHeader.toString());
				System.out.println("paradigm ::: ->> "+jsonObjHeader.get("paradigm"));
				System.out.println("serviceName ::: ->> "+jsonObjHeader.get("serviceName"));
				System.out.println("return ::: ->> "+jsonObjHeader.get("return"));
				JsonElement returnElement  = jsonObjHeader.get("return");

				System.out.println(" jsonObjDataResponse.get(return) ::: "+jsonObjHeader.get("return").isJsonObject());
				// return must be a JSON object; getAsJsonObject throws IllegalStateException for
				// any other type.
				JsonObject returnJsonObj = returnElement.getAsJsonObject();
				System.out.println("serviceDesc ::: ->> "+returnJsonObj.get("serviceDesc"));
				System.out.println("serviceCode ::: ->> "+returnJsonObj.get("serviceCode"));

				System.out.println("messageId ::: ->> "+jsonObjHeader.get("messageId"));
				JsonElement elementTracking  = returnJsonObj.get("tracking");
				// tracking is optional; its provider fields are printed only when it is present.
				if (elementTracking != null) {
					JsonObject jsonObjTracking = elementTracking.getAsJsonObject();
					System.out.println("providerCode -->> "+jsonObjTracking.get("providerCode"));
					System.out.println("providerDesc -->> "+jsonObjTracking.get("providerDesc"));
				}
			}
			if (jsonObjDataResponse != null)
			{
				System.out.println("creditScore ::: ->> "+jsonObjDataResponse.get("creditScore"));
				if (jsonObjDataResponse.get("creditScore") != null)
				{
					// getAsString turns a numeric score such as 750 into "750".
					score = jsonObjDataResponse.get("creditScore").getAsString();
				}
			}
			System.err.println("INVOCAÇÃO::: "+i);
			Date dateTimeDiff = new Date();
			timeDiff  = dateTimeDiff.getTime();
			// For example, a start at 1000 ms and an end at 3500 ms give 2500 ms, which the next
			// print shows as 2.5 seconds.
			timeResult = (timeDiff - timeCurrent);

			System.err.println("getTime = "+(timeResult/1000.0));


			System.out.println("\n\n");
		}
		return score;
	}
}
