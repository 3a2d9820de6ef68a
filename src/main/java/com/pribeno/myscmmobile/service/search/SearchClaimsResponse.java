/*
 * Jackson fills the fields from the "code" and "claims" keys; when a key is absent, code stays 0
 * and claims stays null.
 */
package com.pribeno.myscmmobile.service.search;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pribeno.myscmmobile.model.Claim;

import java.util.List;

/**
 * Body of a claim search ("space=claim").
 */
public class SearchClaimsResponse {

    @JsonProperty("code")
    private int code;

    @JsonProperty("claims")
    private List<Claim> claims;

    public int getCode() {
        return code;
    }

    public List<Claim> getClaims() {
        return claims;
    }
}
