/*
 * Holds an immutable line of a command: a required reference, plus an initial and an actual
 * quantity that may each be null. The nested Builder stages the three values, build() rejects a
 * missing reference, and the private constructor stores them. Accessors carry Jackson property
 * names equal to the field names, and equals, hashCode and toString use all three.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_CommandMoreDetails extends CommandMoreDetails {

    private final String reference;
    /**
     * Quantities are boxed Integer so that an unknown quantity can be null, which equals treats as
     * different from 0: null matches only null.
     */
    private final Integer initialQuantity;
    private final Integer actualQuantity;

    private AutoValue_CommandMoreDetails(
            String reference,
            @Nullable Integer initialQuantity,
            @Nullable Integer actualQuantity) {
        if (reference == null) {
            throw new NullPointerException("Null reference");
        }
        this.reference = reference;
        this.initialQuantity = initialQuantity;
        this.actualQuantity = actualQuantity;
    }

    @JsonProperty("reference")
    @Override
    public String reference() {
        return reference;
    }

    @JsonProperty("initialQuantity")
    @Override
    @Nullable
    public Integer initialQuantity() {
        return initialQuantity;
    }

    @JsonProperty("actualQuantity")
    @Override
    @Nullable
    public Integer actualQuantity() {
        return actualQuantity;
    }

    @Override
    public String toString() {
        return "CommandMoreDetails{"
                + "reference=" + reference + ", "
                + "initialQuantity=" + initialQuantity + ", "
                + "actualQuantity=" + actualQuantity
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CommandMoreDetails) {
            CommandMoreDetails that = (CommandMoreDetails) o;
            // Integer.equals compares values, so two quantities of 5 match even when they are
            // different boxed objects.
            return this.reference.equals(that.reference())
                    && (this.initialQuantity == null ? that.initialQuantity() == null : this.initialQuantity.equals(that.initialQuantity()))
                    && (this.actualQuantity == null ? that.actualQuantity() == null : this.actualQuantity.equals(that.actualQuantity()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // An Integer hashes to its own value, so a null quantity and a quantity of 0 both
        // contribute 0 and hash alike, though equals tells them apart.
        int h = 1;
        h *= 1000003;
        h ^= this.reference.hashCode();
        h *= 1000003;
        h ^= (initialQuantity == null) ? 0 : this.initialQuantity.hashCode();
        h *= 1000003;
        h ^= (actualQuantity == null) ? 0 : this.actualQuantity.hashCode();
        return h;
    }

    static final class Builder extends CommandMoreDetails.Builder {
        private String reference;
        private Integer initialQuantity;
        private Integer actualQuantity;
        Builder() {
        }
        /**
         * Copies the reference and both quantities from the source, keeping null quantities as
         * null.
         */
        Builder(CommandMoreDetails source) {
            this.reference = source.reference();
            this.initialQuantity = source.initialQuantity();
            this.actualQuantity = source.actualQuantity();
        }
        @Override
        public CommandMoreDetails.Builder setReference(String reference) {
            this.reference = reference;
            return this;
        }
        @Override
        public CommandMoreDetails.Builder setInitialQuantity(@Nullable Integer initialQuantity) {
            this.initialQuantity = initialQuantity;
            return this;
        }
        @Override
        public CommandMoreDetails.Builder setActualQuantity(@Nullable Integer actualQuantity) {
            this.actualQuantity = actualQuantity;
            return this;
        }
        /**
         * Throws IllegalStateException ending in " reference" when the reference was never set or
         * was set to null. The quantities are never checked.
         */
        @Override
        public CommandMoreDetails build() {
            String missing = "";
            if (this.reference == null) {
                missing += " reference";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_CommandMoreDetails(
                    this.reference,
                    this.initialQuantity,
                    this.actualQuantity);
        }
    }

}
