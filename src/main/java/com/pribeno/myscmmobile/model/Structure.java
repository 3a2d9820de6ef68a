/*
 * Immutable structure value generated by AutoValue and read from JSON by Jackson through its
 * builder. It nests a list of StructureStatus values, and each is deserialized the same way. id is
 * required for build(), while the statuses and name may be null.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;

@AutoValue
@JsonDeserialize(builder = AutoValue_Structure.Builder.class)
public abstract class Structure {

    public static Builder builder() {
        return new AutoValue_Structure.Builder();
    }

    @JsonProperty("id")
    public abstract Integer id();

    /**
     * Typed as the concrete ArrayList, so Jackson fills this property with an ArrayList instance.
     */
    @Nullable
    @JsonProperty("structureStatuses")
    public abstract ArrayList<StructureStatus> structureStatuses();

    @Nullable
    @JsonProperty("name")
    public abstract String name();


    @AutoValue.Builder
    public abstract static class Builder {

        @JsonProperty("id")
        public abstract Builder setId(Integer id);

        @Nullable
        @JsonProperty("structureStatuses")
        public abstract Builder setStructureStatuses(ArrayList<StructureStatus> structureStatuses);

        @Nullable
        @JsonProperty("name")
        public abstract Builder setName(String name);

        public abstract Structure build();

    }
}
