/*
 * Immutable holder of one nullable User, implementing the abstract Referential type with value
 * semantics; the nested Builder collects the user and build() creates the instance, and Jackson
 * reads the user under the JSON key "user".
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_Referential extends Referential {

	private final User user;

	private AutoValue_Referential(@Nullable final User user) {
		this.user = user;
	}

	@Override
	@JsonProperty("user")
	@Nullable
	public User user() {
		return this.user;
	}

	@Override
	public String toString() {
		return "Referential{user=" + this.user + "}";
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof Referential) {
			final Referential that = (Referential) o;
			// Compares through that.user(), so any Referential implementation with an equal user,
			// or with both users null, counts as equal.
			return (this.user == null) ? that.user() == null : this.user.equals(that.user());
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		// With a null user the result is 1 * 1000003 ^ 0 = 1000003.
		h *= 1000003;
		h ^= (this.user == null) ? 0 : this.user.hashCode();
		return h;
	}

	static final class Builder extends Referential.Builder {
		private User user;

		Builder() {
		}

		Builder(final Referential referential) {
			this.user = referential.user();
		}

		@Override
		public Referential.Builder setUser(@Nullable final User user) {
			this.user = user;
			return this;
		}

		@Override
		public Referential build() {
			return new AutoValue_Referential(this.user);
		}
	}
}
