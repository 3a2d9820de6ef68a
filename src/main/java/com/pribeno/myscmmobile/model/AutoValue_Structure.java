/*
 * Immutable value with a required Integer id and an optional name and status list, implementing
 * Structure. The nested Builder gathers the fields and build() rejects a missing id before calling
 * the private constructor. equals, hashCode and toString all cover the same three fields, so two
 * instances with equal fields act as one key.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

final class AutoValue_Structure extends Structure {

	private final Integer id;
	private final String name;
	private final ArrayList<StructureStatus> structureStatuses;

	private AutoValue_Structure(
			final Integer id,
			@Nullable final String name,
			@Nullable final ArrayList<StructureStatus> structureStatuses) {
		// build() checks id first, so when called from the Builder this branch is not reached.
		if (id == null) {
			throw new NullPointerException("Null id");
		}
		this.id = id;
		this.name = name;
		// The list is stored by reference, not copied, so later changes to it also change this
		// value's equals and hashCode results.
		this.structureStatuses = structureStatuses;
	}

	@Override
	@JsonProperty("id")
	public Integer id() {
		return this.id;
	}

	@Override
	@JsonProperty("name")
	@Nullable
	public String name() {
		return this.name;
	}

	@Override
	@JsonProperty("structureStatuses")
	@Nullable
	public ArrayList<StructureStatus> structureStatuses() {
		return this.structureStatuses;
	}

	@Override
	public String toString() {
		return "Structure{id=" + this.id + ", name=" + this.name + ", structureStatuses=" + this.structureStatuses + "}";
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof Structure) {
			final Structure that = (Structure) o;
			return this.id.equals(that.id())
					&& ((this.name == null) ? that.name() == null : this.name.equals(that.name()))
					&& ((this.structureStatuses == null) ? that.structureStatuses() == null
							: this.structureStatuses.equals(that.structureStatuses()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		// Each field is mixed in by multiplying by 1000003 and then XORing its hash, with null
		// adding 0; the order matters, so reordering these steps changes every hash.
		h *= 1000003;
		h ^= this.id.hashCode();
		h *= 1000003;
		h ^= (this.name == null) ? 0 : this.name.hashCode();
		h *= 1000003;
		h ^= (this.structureStatuses == null) ? 0 : this.structureStatuses.hashCode();
		return h;
	}

	static final class Builder extends Structure.Builder {
		private Integer id;
		private String name;
		private ArrayList<StructureStatus> structureStatuses;

		Builder() {
		}

		/**
		 * Copies an existing Structure's fields so a changed instance can be built from it; the
		 * status list is shared, not copied.
		 */
		Builder(final Structure structure) {
			this.id = structure.id();
			this.name = structure.name();
			this.structureStatuses = structure.structureStatuses();
		}

		@Override
		public Structure.Builder setId(final Integer id) {
			this.id = id;
			return this;
		}

		@Override
		public Structure.Builder setName(@Nullable final String name) {
			this.name = name;
			return this;
		}

		@Override
		public Structure.Builder setStructureStatuses(@Nullable final ArrayList<StructureStatus> structureStatuses) {
			this.structureStatuses = structureStatuses;
			return this;
		}

		@Override
		public Structure build() {
			// Collects the names of unset required fields; with id unset the exception message
			// reads "Missing required properties: id".
			String missing = "";

			if (this.id == null) {
				missing += " id";
			}

			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}

			return new AutoValue_Structure(
					this.id,
					this.name,
					this.structureStatuses);
		}
	}
}
