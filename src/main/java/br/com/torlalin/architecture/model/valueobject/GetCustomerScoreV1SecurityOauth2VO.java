package br.com.torlalin.architecture.model.valueobject;

/**
 * The OAuth2 token request of GetCustomerScore V1. Its body is empty.
 */
public class GetCustomerScoreV1SecurityOauth2VO extends MicroServicesAPIVO {
}
