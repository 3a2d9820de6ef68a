/*
 * Value type for one line of command details: a required reference plus optional initial and
 * actual quantities, read from JSON through the nested Builder.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_CommandMoreDetails.Builder.class)
public abstract class CommandMoreDetails {

	@JsonProperty("reference")
	public abstract String reference();

	/**
	 * Boxed Integer, so a missing quantity stays null instead of becoming 0; callers must check
	 * before unboxing.
	 */
	@JsonProperty("initialQuantity")
	@Nullable
	public abstract Integer initialQuantity();

	@JsonProperty("actualQuantity")
	@Nullable
	public abstract Integer actualQuantity();

	public static Builder builder() {
		return new AutoValue_CommandMoreDetails.Builder();
	}

	@AutoValue.Builder
	public static abstract class Builder {

		@JsonProperty("reference")
		public abstract Builder setReference(final String reference);

		@JsonProperty("initialQuantity")
		@Nullable
		public abstract Builder setInitialQuantity(final Integer initialQuantity);

		@JsonProperty("actualQuantity")
		@Nullable
		public abstract Builder setActualQuantity(final Integer actualQuantity);

		public abstract CommandMoreDetails build();
	}
}
