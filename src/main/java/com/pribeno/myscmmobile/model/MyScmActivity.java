/*
 * Immutable activity record generated by AutoValue and read from JSON by Jackson through the
 * generated builder. Each JSON field goes to the setter with the same @JsonProperty name, and
 * build() then produces the value. Properties without @Nullable, id and code, must be set, or
 * build() fails.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_MyScmActivity.Builder.class)
public abstract class MyScmActivity {

    /**
     * Package-private, so only code in the model package can start a builder; each call returns a
     * fresh, empty generated builder.
     */
    static Builder builder(){
        return new AutoValue_MyScmActivity.Builder();
    }

    @JsonProperty("id")
    public abstract Integer id();

    @Nullable
    @JsonProperty("inicli")
    public abstract String initialClient();

    @JsonProperty("code")
    public abstract String code();

    @Nullable
    @JsonProperty("name")
    public abstract String name();


    @AutoValue.Builder
    public abstract static class Builder {

        @JsonProperty("id")
        public abstract Builder setId(Integer id);

        @Nullable
        @JsonProperty("inicli")
        public abstract Builder setInitialClient(String initialClient);

        @JsonProperty("code")
        public abstract Builder setCode(String code);

        @Nullable
        @JsonProperty("name")
        public abstract Builder setName(String name);

        public abstract MyScmActivity build();

    }

}
