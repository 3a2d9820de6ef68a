/*
 * Immutable partner record generated by AutoValue and deserialized by Jackson through its builder,
 * which matches JSON keys to setters by @JsonProperty name. id, code and type carry no @Nullable,
 * so they must be present for build() to succeed. The name, city and country fields may be null.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_Partner.Builder.class)
public abstract class Partner {

    public static Builder builder(){
        return new AutoValue_Partner.Builder();
    }

    @JsonProperty("id")
    public abstract String id();

    @JsonProperty("code")
    public abstract String code();

    @Nullable
    @JsonProperty("firstBusinessName")
    public abstract String firstBusinessName();

    @Nullable
    @JsonProperty("firstBusinessNameCity")
    public abstract String firstBusinessNameCity();

    @Nullable
    @JsonProperty("city")
    public abstract String city();

    @JsonProperty("type")
    public abstract String type();

    @Nullable
    @JsonProperty("country")
    public abstract String country();

    @AutoValue.Builder
    public abstract static class Builder {

        @JsonProperty("id")
        public abstract Builder setId(String id);

        @JsonProperty("code")
        public abstract Builder setCode(String code);

        /**
         * Both business-name setters name their parameter name; only the JSON key decides which
         * property is filled.
         */
        @Nullable
        @JsonProperty("firstBusinessName")
        public abstract Builder setFirstBusinessName(String name);

        @Nullable
        @JsonProperty("firstBusinessNameCity")
        public abstract Builder setFirstBusinessNameCity(String name);

        @Nullable
        @JsonProperty("city")
        public abstract Builder setCity(String city);

        @JsonProperty("type")
        public abstract Builder setType(String type);

        @Nullable
        @JsonProperty("country")
        public abstract Builder setCountry(String country);

        /**
         * Throws if id, code or type was not set, which is how a JSON payload missing one of them
         * fails.
         */
        public abstract Partner build();

    }
}
