/*
 * Declares the value type for a claim: its accessors define the properties and the JSON keys they
 * map to, and Jackson deserializes it through the nested Builder named in the annotation, whose
 * setters carry the same keys. AutoValue provides the implementing class and builder.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_Claim.Builder.class)
public abstract class Claim {

	@JsonProperty("id")
	public abstract String id();

	@JsonProperty("code")
	public abstract String code();

	/**
	 * The JSON key "orderStatus" feeds status(), so the Java name and the key differ here.
	 */
	@JsonProperty("orderStatus")
	@Nullable
	public abstract String status();

	@JsonProperty("statusCode")
	@Nullable
	public abstract String statusCode();

	@JsonProperty("delivery")
	@Nullable
	public abstract String delivery();

	@JsonProperty("deliveryCity")
	@Nullable
	public abstract String deliveryCity();

	@JsonProperty("orderGuid")
	public abstract String guid();

	@JsonProperty("realDeliveryDate")
	@Nullable
	public abstract String realDeliveryDate();

	@JsonProperty("planedDeliveryDate")
	@Nullable
	public abstract String planedDeliveryDate();

	/**
	 * Entry point for building a Claim in code rather than from JSON.
	 */
	public static Builder builder() {
		return new AutoValue_Claim.Builder();
	}

	@AutoValue.Builder
	public static abstract class Builder {

		@JsonProperty("id")
		@Nullable
		public abstract Builder setId(String id);

		@JsonProperty("code")
		@Nullable
		public abstract Builder setCode(String code);

		@JsonProperty("orderStatus")
		@Nullable
		public abstract Builder setStatus(String status);

		@JsonProperty("statusCode")
		@Nullable
		public abstract Builder setStatusCode(String statusCode);

		@JsonProperty("delivery")
		@Nullable
		public abstract Builder setDelivery(String delivery);

		@JsonProperty("deliveryCity")
		@Nullable
		public abstract Builder setDeliveryCity(String deliveryCity);

		@JsonProperty("orderGuid")
		public abstract Builder setGuid(String guid);

		@JsonProperty("realDeliveryDate")
		@Nullable
		public abstract Builder setRealDeliveryDate(String realDeliveryDate);

		@JsonProperty("planedDeliveryDate")
		@Nullable
		public abstract Builder setPlanedDeliveryDate(String planedDeliveryDate);

		public abstract Claim build();
	}
}
