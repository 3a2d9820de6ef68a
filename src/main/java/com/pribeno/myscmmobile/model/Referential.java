/*
 * Top of the deserialized model tree. A referential wraps an optional User, which in turn holds
 * activities and a structure with its statuses.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_Referential.Builder.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Referential  {

    public static Builder builder(){
        return new AutoValue_Referential.Builder();
    }

    @Nullable
    @JsonProperty("user")
    public abstract User user();



    @AutoValue.Builder
    public abstract static class Builder {

        @Nullable
        @JsonProperty("user")
        public abstract Builder setUser(User user);

        public abstract Referential build();

    }
}
