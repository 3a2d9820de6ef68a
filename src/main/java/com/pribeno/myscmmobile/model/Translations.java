package com.pribeno.myscmmobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the translations call: the "translation" object holds one text per code.
 */
public class Translations {

    @JsonProperty("translation")
    private Translation translation;

    public Translation getTranslation() {
        return translation;
    }
}
