/*
 * Value type for one document attached to a command, with optional title, description, date and
 * source and a required id and type; Jackson builds it from JSON through the nested Builder,
 * matching keys by the annotations.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_CommandDocuments.Builder.class)
public abstract class CommandDocuments {

	@JsonProperty("title")
	@Nullable
	public abstract String title();

	@JsonProperty("description")
	@Nullable
	public abstract String description();

	@JsonProperty("id")
	public abstract String id();

	@JsonProperty("date")
	@Nullable
	public abstract String date();

	@JsonProperty("orderSource")
	@Nullable
	public abstract String orderSource();

	@JsonProperty("type")
	public abstract String type();

	/**
	 * Creates an empty builder for code that assembles documents by hand.
	 */
	public static Builder builder() {
		return new AutoValue_CommandDocuments.Builder();
	}

	@AutoValue.Builder
	public static abstract class Builder {

		@JsonProperty("title")
		@Nullable
		public abstract Builder setTitle(final String title);

		@JsonProperty("description")
		@Nullable
		public abstract Builder setDescription(final String description);

		@JsonProperty("id")
		public abstract Builder setId(final String id);

		@JsonProperty("date")
		@Nullable
		public abstract Builder setDate(final String date);

		@JsonProperty("orderSource")
		@Nullable
		public abstract Builder setOrderSource(final String orderSource);

		@JsonProperty("type")
		public abstract Builder setType(final String type);

		public abstract CommandDocuments build();
	}
}
