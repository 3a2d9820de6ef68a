/*
 * Abstract value for the order details JSON reply, with keys code, status and order. Jackson
 * builds it through the generated Builder, whose annotated setters map those keys; the Gson
 * annotations name the same keys. builder returns a new empty builder.
 */
package com.pribeno.myscmmobile.service.details;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.pribeno.myscmmobile.model.CommandDetails;
import com.google.gson.annotations.SerializedName;

@JsonDeserialize(builder = AutoValue_DetailsResponse.Builder.class)

public abstract class DetailsResponse {
    public static Builder builder(){
        return new AutoValue_DetailsResponse.Builder();
    }
    @SerializedName("code")
    public abstract Integer code();
    @SerializedName("status")
    public abstract String status();
    @SerializedName("order")
    public abstract CommandDetails details();

    public abstract static class Builder {
        @JsonProperty("code")
        public abstract Builder setCode(Integer code);

        @JsonProperty("status")
        public abstract Builder setStatus(String status);

        /**
         * The JSON key "order" fills the details property.
         */
        @JsonProperty("order")
        public abstract Builder setDetails(CommandDetails commandDetails);

        public abstract DetailsResponse build();
    }
}
