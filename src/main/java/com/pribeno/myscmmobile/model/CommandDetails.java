/*
 * Groups the parts of a command's details (documents, history, partners and line details), all
 * optional and read from JSON through the nested Builder. The partners value is decoded by its own
 * type's deserializer, which accepts either a list or a keyed object.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;

@AutoValue
@JsonDeserialize(builder = AutoValue_CommandDetails.Builder.class)
public abstract class CommandDetails {

	@JsonProperty("documents")
	@Nullable
	public abstract ArrayList<CommandDocuments> documents();

	@JsonProperty("history")
	@Nullable
	public abstract ArrayList<CommandHistory> history();

	/**
	 * A single CommandPartners holder rather than an ArrayList like the other parts; that type's
	 * deserializer turns either JSON shape into it.
	 */
	@JsonProperty("partners")
	@Nullable
	public abstract CommandPartners partners();

	@JsonProperty("details")
	@Nullable
	public abstract ArrayList<CommandMoreDetails> details();

	public static Builder builder() {
		return new AutoValue_CommandDetails.Builder();
	}

	@AutoValue.Builder
	public static abstract class Builder {

		@JsonProperty("documents")
		@Nullable
		public abstract Builder setDocuments(final ArrayList<CommandDocuments> documents);

		@JsonProperty("history")
		@Nullable
		public abstract Builder setHistory(final ArrayList<CommandHistory> history);

		@JsonProperty("partners")
		@Nullable
		public abstract Builder setPartners(final CommandPartners partners);

		@JsonProperty("details")
		@Nullable
		public abstract Builder setDetails(final ArrayList<CommandMoreDetails> details);

		public abstract CommandDetails build();
	}

	/**
	 * Fixes the generic partner deserializer to CommandPartner through its class-taking
	 * constructor.
	 */
	public static class ItemListDeserializer extends CommandPartnersDeserializer<CommandPartner> {
		protected ItemListDeserializer() {
			super(CommandPartner.class);
		}
	}
}
