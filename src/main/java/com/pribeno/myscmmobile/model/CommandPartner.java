/*
 * Value type for one partner of a command, with a required id, code and type and optional name,
 * address and phone fields. Jackson fills it through the nested Builder, and the partner
 * deserializer converts each JSON element or object member into one instance.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

/**
 * modelisation of a Command Partner inside a Command Details
 */
@AutoValue
@JsonDeserialize(builder = AutoValue_CommandPartner.Builder.class)
public abstract class CommandPartner {

	/**
	 * id, code and type are the required properties; build() fails if any of them was not
	 * supplied.
	 */
	@JsonProperty("id")
	public abstract Integer id();

	@JsonProperty("code")
	public abstract String code();

	@JsonProperty("firstBusinessName")
	@Nullable
	public abstract String firstBusinessName();

	@JsonProperty("street")
	@Nullable
	public abstract String street();

	@JsonProperty("city")
	@Nullable
	public abstract String city();

	@JsonProperty("postcode")
	@Nullable
	public abstract String postcode();

	@JsonProperty("area")
	@Nullable
	public abstract String area();

	@JsonProperty("country")
	@Nullable
	public abstract String country();

	/**
	 * Read from the all-lowercase key "phonenumber"; since the partner deserializer ignores
	 * unknown properties, a key spelled differently is dropped without error and this stays null.
	 */
	@JsonProperty("phonenumber")
	@Nullable
	public abstract String phonenumber();

	@JsonProperty("type")
	public abstract String type();

	public static Builder builder() {
		return new AutoValue_CommandPartner.Builder();
	}

	@AutoValue.Builder
	public static abstract class Builder {

		/**
		 * Each setter's key must match its accessor's key above so JSON values reach the right
		 * property.
		 */
		@JsonProperty("id")
		public abstract Builder setId(final Integer id);

		@JsonProperty("code")
		public abstract Builder setCode(final String code);

		@JsonProperty("firstBusinessName")
		@Nullable
		public abstract Builder setFirstBusinessName(final String firstBusinessName);

		@JsonProperty("street")
		@Nullable
		public abstract Builder setStreet(final String street);

		@JsonProperty("city")
		@Nullable
		public abstract Builder setCity(final String city);

		@JsonProperty("postcode")
		@Nullable
		public abstract Builder setPostcode(final String postcode);

		@JsonProperty("area")
		@Nullable
		public abstract Builder setArea(final String area);

		@JsonProperty("country")
		@Nullable
		public abstract Builder setCountry(final String country);

		@JsonProperty("phonenumber")
		@Nullable
		public abstract Builder setPhonenumber(final String phonenumber);

		@JsonProperty("type")
		public abstract Builder setType(final String type);

		public abstract CommandPartner build();
	}
}
