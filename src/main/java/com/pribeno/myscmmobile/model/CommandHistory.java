/*
 * Value type for one history entry of a command: name, status code and completion date are
 * optional, type is required, and Jackson fills it through the nested Builder.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_CommandHistory.Builder.class)
public abstract class CommandHistory {

	@JsonProperty("name")
	@Nullable
	public abstract String name();

	/**
	 * The key "codeStructureStatus" appears on both the accessor and the setter, so renaming one
	 * without the other breaks the mapping.
	 */
	@JsonProperty("codeStructureStatus")
	@Nullable
	public abstract String codeStructureStatus();

	/**
	 * The only required field; an entry with no "type" cannot be built.
	 */
	@JsonProperty("type")
	public abstract String type();

	@JsonProperty("realCompletionDate")
	@Nullable
	public abstract String realCompletionDate();

	public static Builder builder() {
		return new AutoValue_CommandHistory.Builder();
	}

	@AutoValue.Builder
	public static abstract class Builder {

		@JsonProperty("name")
		@Nullable
		public abstract Builder setName(final String name);

		@JsonProperty("codeStructureStatus")
		@Nullable
		public abstract Builder setCodeStructureStatus(final String codeStructureStatus);

		@JsonProperty("type")
		public abstract Builder setType(final String type);

		@JsonProperty("realCompletionDate")
		@Nullable
		public abstract Builder setRealCompletionDate(final String realCompletionDate);

		public abstract CommandHistory build();
	}
}
