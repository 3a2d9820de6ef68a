/*
 * Immutable user profile made of an optional language, activity list and Structure, implementing
 * User. Every field may be null, so the Builder's build() performs no required-field check and
 * always produces an instance. Jackson reads the three accessors under "language", "activities"
 * and "structure", and equality and hashing combine all three.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoValue_User extends User {

	private final String language;
	private final List<MyScmActivity> activities;
	private final Structure structure;

	private AutoValue_User(
			@Nullable final String language,
			@Nullable final List<MyScmActivity> activities,
			@Nullable final Structure structure) {
		this.language = language;
		// The activity list is kept by reference, so mutating it after construction changes this
		// User's equals and hashCode.
		this.activities = activities;
		this.structure = structure;
	}

	@Override
	@JsonProperty("language")
	@Nullable
	public String language() {
		return this.language;
	}

	@Override
	@JsonProperty("activities")
	@Nullable
	public List<MyScmActivity> activities() {
		return this.activities;
	}

	@Override
	@JsonProperty("structure")
	@Nullable
	public Structure structure() {
		return this.structure;
	}

	@Override
	public String toString() {
		return "User{language=" + this.language + ", activities=" + this.activities + ", structure=" + this.structure + "}";
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof User) {
			final User that = (User) o;
			// The nested structure is compared through the Structure's own equals, so two users
			// match only when their structures match as well.
			return ((this.language == null) ? that.language() == null : this.language.equals(that.language()))
					&& ((this.activities == null) ? that.activities() == null : this.activities.equals(that.activities()))
					&& ((this.structure == null) ? that.structure() == null : this.structure.equals(that.structure()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		// Null fields add 0, so a User with all three fields null hashes to 1000003 multiplied
		// three times in int arithmetic, overflow included.
		h ^= (this.language == null) ? 0 : this.language.hashCode();
		h *= 1000003;
		h ^= (this.activities == null) ? 0 : this.activities.hashCode();
		h *= 1000003;
		h ^= (this.structure == null) ? 0 : this.structure.hashCode();
		return h;
	}

	static final class Builder extends User.Builder {
		private String language;
		private List<MyScmActivity> activities;
		private Structure structure;

		Builder() {
		}

		/**
		 * Starts a builder from an existing User so single fields can be changed before build();
		 * the list and structure are shared, not copied.
		 */
		Builder(final User user) {
			this.language = user.language();
			this.activities = user.activities();
			this.structure = user.structure();
		}

		@Override
		public User.Builder setLanguage(@Nullable final String language) {
			this.language = language;
			return this;
		}

		@Override
		public User.Builder setActivities(@Nullable final List<MyScmActivity> activities) {
			this.activities = activities;
			return this;
		}

		@Override
		public User.Builder setStructure(@Nullable final Structure structure) {
			this.structure = structure;
			return this;
		}

		@Override
		public User build() {
			return new AutoValue_User(
					this.language,
					this.activities,
					this.structure);
		}
	}
}
