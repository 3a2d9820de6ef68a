/*
 * Collects every field of a JSON object into a string map, and on serialization writes those
 * entries back out as top-level fields.
 */
package com.pribeno.myscmmobile.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;

public class Translation {
    private Map<String, String> translations = new HashMap<String, String>();

    @JsonAnyGetter
    public Map<String, String> any() {
        return translations;
    }

    @JsonAnySetter
    public void set(String name, String value) {
        // A repeated key keeps its last value.
        translations.put(name, value);
    }

    public boolean hasUnknownProperties() {
        return !translations.isEmpty();
    }

}
