/*
 * Immutable status entry of a structure, produced by AutoValue and deserialized by Jackson through
 * the generated builder's annotated setters. id and isConform have no @Nullable, so both must be
 * supplied before build(). The text fields may be null.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_StructureStatus.Builder.class)
public abstract class StructureStatus {

    public static Builder builder() {
        return new AutoValue_StructureStatus.Builder();
    }

    @JsonProperty("id")
    public abstract Integer id();

    @Nullable
    @JsonProperty("code")
    public abstract String code();

    @Nullable
    @JsonProperty("type")
    public abstract String type();

    /**
     * A primitive boolean has no null state. A JSON payload without isConform leaves it unset,
     * which makes build() fail rather than default to false.
     */
    @JsonProperty("isConform")
    public abstract boolean isConform();


    @Nullable
    @JsonProperty("name")
    public abstract String name();

    @Nullable
    @JsonProperty("localName")
    public abstract String localName();


    @AutoValue.Builder
    public abstract static class Builder {

        @JsonProperty("id")
        public abstract Builder setId(Integer id);

        @Nullable
        @JsonProperty("code")
        public abstract Builder setCode(String code);

        @Nullable
        @JsonProperty("type")
        public abstract Builder setType(String type);

        @JsonProperty("isConform")
        public abstract Builder setIsConform(boolean isConform);

        @Nullable
        @JsonProperty("name")
        public abstract Builder setName(String name);

        @Nullable
        @JsonProperty("localName")
        public abstract Builder setLocalName(String localName);

        /**
         * Throws when id or isConform was never set.
         */
        public abstract StructureStatus build();

    }
}
