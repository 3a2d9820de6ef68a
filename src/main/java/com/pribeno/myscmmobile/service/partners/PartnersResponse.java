/*
 * Jackson fills the fields from the "code" and "partners" keys of the body; when a key is absent,
 * code stays 0 and partners stays null.
 */
package com.pribeno.myscmmobile.service.partners;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pribeno.myscmmobile.model.Partner;

import java.util.List;

/**
 * Body of the partners call for one activity.
 */
public class PartnersResponse {

    @JsonProperty("code")
    private int code;

    @JsonProperty("partners")
    private List<Partner> partners;

    public int getCode() {
        return code;
    }

    public List<Partner> getPartners() {
        return partners;
    }
}
