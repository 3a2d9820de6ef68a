/*
 * Immutable order summary generated by AutoValue and read from JSON by Jackson through the
 * generated builder. Each JSON field is routed to the setter carrying the same @JsonProperty name,
 * and build() then produces the value. Getters marked @Nullable may return null when the field is
 * absent. guid has no such mark, so a payload without it makes build() fail.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_Order.Builder.class)
public abstract class Order {

    /**
     * Returns a new empty builder on each call, so an Order can also be assembled by hand outside
     * JSON parsing.
     */
    public static Builder builder(){
        return new AutoValue_Order.Builder();
    }

    @JsonProperty("guid")
    public abstract String guid();

    @Nullable
    @JsonProperty("id")
    public abstract String id();

    @JsonProperty("code")
    public abstract String code();

    @Nullable
    @JsonProperty("nature")
    public abstract String nature();

    @Nullable
    @JsonProperty("status")
    public abstract String status();

    @Nullable
    @JsonProperty("statusCode")
    public abstract String statusCode();

    @Nullable
    @JsonProperty("delivery")
    public abstract String delivery();


    @Nullable
    @JsonProperty("deliveryCity")
    public abstract String deliveryCity();

    /**
     * The method name and the JSON key share this exact spelling; both must change together or the
     * field stops mapping.
     */
    @Nullable
    @JsonProperty("planedDeliveryDate")
    public abstract String planedDeliveryDate();

    @Nullable
    @JsonProperty("realDeliveryDate")
    public abstract String realDeliveryDate();

    /**
     * Held as a nullable Integer rather than a primitive, so an absent field stays null instead of
     * taking a default value.
     */
    @Nullable
    @JsonProperty("hasClaims")
    public abstract Integer hasClaims();


    @AutoValue.Builder
    public abstract static class Builder {

        @JsonProperty("guid")
        public abstract Builder setGuid(String guid);

        @Nullable
        @JsonProperty("id")
        public abstract Builder setId(String id);

        @Nullable
        @JsonProperty("code")
        public abstract Builder setCode(String code);

        @Nullable
        @JsonProperty("nature")
        public abstract Builder setNature(String nature);

        @Nullable
        @JsonProperty("status")
        public abstract Builder setStatus(String status);

        @Nullable
        @JsonProperty("statusCode")
        public abstract Builder setStatusCode(String statusCode);

        @Nullable
        @JsonProperty("delivery")
        public abstract Builder setDelivery(String delivery);

        @Nullable
        @JsonProperty("deliveryCity")
        public abstract Builder setDeliveryCity(String deliveryCity);

        @Nullable
        @JsonProperty("planedDeliveryDate")
        public abstract Builder setPlanedDeliveryDate(String planedDeliveryDate);

        @Nullable
        @JsonProperty("realDeliveryDate")
        public abstract Builder setRealDeliveryDate(String realDeliveryDate);

        @Nullable
        @JsonProperty("hasClaims")
        public abstract Builder setHasClaims(Integer hasClaims);

        /**
         * Fails if a required property, such as guid, was never set.
         */
        public abstract Order build();
    }
}
