/*
 * Immutable status record with a required id and isConform flag and four optional text fields,
 * implementing StructureStatus; Jackson reads each accessor under the key named in its annotation,
 * including "isConform". The nested Builder collects fields through chained setters, and build()
 * checks both required ones before calling the private constructor, which repeats the id check.
 * equals, hashCode and toString each cover all six fields.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_StructureStatus extends StructureStatus {

	private final Integer id;
	private final String name;
	private final String localName;
	private final String code;
	private final String type;
	/**
	 * Primitive here, so a built value always has a definite flag; whether the flag was ever set
	 * is tracked only in the Builder.
	 */
	private final boolean isConform;

	private AutoValue_StructureStatus(
			final Integer id,
			@Nullable final String name,
			@Nullable final String localName,
			@Nullable final String code,
			@Nullable final String type,
			final boolean isConform) {
		// Only id is null-checked; a null in any String field is allowed and compares equal to
		// another null.
		if (id == null) {
			throw new NullPointerException("Null id");
		}
		this.id = id;
		this.name = name;
		this.localName = localName;
		this.code = code;
		this.type = type;
		this.isConform = isConform;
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
	@JsonProperty("localName")
	@Nullable
	public String localName() {
		return this.localName;
	}

	@Override
	@JsonProperty("code")
	@Nullable
	public String code() {
		return this.code;
	}

	@Override
	@JsonProperty("type")
	@Nullable
	public String type() {
		return this.type;
	}

	@Override
	@JsonProperty("isConform")
	public boolean isConform() {
		return this.isConform;
	}

	@Override
	public String toString() {
		return "StructureStatus{id=" + this.id + ", name=" + this.name + ", localName=" + this.localName
				+ ", code=" + this.code + ", type=" + this.type + ", isConform=" + this.isConform + "}";
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof StructureStatus) {
			final StructureStatus that = (StructureStatus) o;
			// Fields are compared through the other object's accessors, so any StructureStatus
			// implementation with matching fields counts as equal; isConform is compared with ==.
			return this.id.equals(that.id())
					&& ((this.name == null) ? that.name() == null : this.name.equals(that.name()))
					&& ((this.localName == null) ? that.localName() == null : this.localName.equals(that.localName()))
					&& ((this.code == null) ? that.code() == null : this.code.equals(that.code()))
					&& ((this.type == null) ? that.type() == null : this.type.equals(that.type()))
					&& this.isConform == that.isConform();
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= this.id.hashCode();
		h *= 1000003;
		h ^= (this.name == null) ? 0 : this.name.hashCode();
		h *= 1000003;
		h ^= (this.localName == null) ? 0 : this.localName.hashCode();
		h *= 1000003;
		h ^= (this.code == null) ? 0 : this.code.hashCode();
		h *= 1000003;
		h ^= (this.type == null) ? 0 : this.type.hashCode();
		h *= 1000003;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the flag
		// contributes the same as its boxed form would.
		h ^= this.isConform ? 1231 : 1237;
		return h;
	}

	static final class Builder extends StructureStatus.Builder {
		private Integer id;
		private String name;
		private String localName;
		private String code;
		private String type;
		/**
		 * Boxed Boolean so that null can mean never set; a primitive would default to false and
		 * hide a missing flag.
		 */
		private Boolean isConform;

		Builder() {
		}

		Builder(final StructureStatus structureStatus) {
			this.id = structureStatus.id();
			this.name = structureStatus.name();
			this.localName = structureStatus.localName();
			this.code = structureStatus.code();
			this.type = structureStatus.type();
			// The primitive flag autoboxes here, so a builder copied from an existing value
			// already counts isConform as set.
			this.isConform = structureStatus.isConform();
		}

		@Override
		public StructureStatus.Builder setId(final Integer id) {
			this.id = id;
			return this;
		}

		@Override
		public StructureStatus.Builder setName(@Nullable final String name) {
			this.name = name;
			return this;
		}

		@Override
		public StructureStatus.Builder setLocalName(@Nullable final String localName) {
			this.localName = localName;
			return this;
		}

		@Override
		public StructureStatus.Builder setCode(@Nullable final String code) {
			this.code = code;
			return this;
		}

		@Override
		public StructureStatus.Builder setType(@Nullable final String type) {
			this.type = type;
			return this;
		}

		@Override
		public StructureStatus.Builder setIsConform(final boolean isConform) {
			this.isConform = isConform;
			return this;
		}

		@Override
		public StructureStatus build() {
			String missing = "";

			if (this.id == null) {
				missing += " id";
			}

			// With neither id nor isConform set, the message becomes "Missing required properties:
			// id isConform", since each missing name is appended with a leading space.
			if (this.isConform == null) {
				missing += " isConform";
			}

			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}

			return new AutoValue_StructureStatus(
					this.id,
					this.name,
					this.localName,
					this.code,
					this.type,
					this.isConform);
		}
	}
}
