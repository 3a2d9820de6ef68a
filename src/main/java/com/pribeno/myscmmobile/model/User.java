/*
 * Immutable user profile generated by AutoValue and built by Jackson through its builder. It
 * carries the user's activities, language and structure. Every property is nullable, so an empty
 * JSON object yields a User with all fields null.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
@JsonDeserialize(builder = AutoValue_User.Builder.class)
public abstract class User {

    public static Builder builder(){
        return new AutoValue_User.Builder();
    }

    /**
     * Each list element is deserialized as a MyScmActivity through that class's own builder.
     */
    @Nullable
    @JsonProperty("activities")
    public abstract List<MyScmActivity> activities();

    @Nullable
    @JsonProperty("language")
    public abstract String language();

    @Nullable
    @JsonProperty("structure")
    public abstract Structure structure();

    @AutoValue.Builder
    abstract static class Builder {

        @Nullable
        @JsonProperty("activities")
        public abstract Builder setActivities(List<MyScmActivity> activities);

        @Nullable
        @JsonProperty("language")
        public abstract Builder setLanguage(String language);

        @Nullable
        @JsonProperty("structure")
        public abstract Builder setStructure(Structure structure);


        public abstract User build();

    }
}
