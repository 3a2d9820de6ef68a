/*
 * Holds an immutable bundle of four optional parts of a command: lists of detail lines, history
 * entries and documents, plus one partners object. Every part may be null, so the nested Builder's
 * build() has no required-field check and never throws; it passes whatever was set to the private
 * constructor. Accessors carry Jackson property names equal to the field names. equals, hashCode
 * and toString cover all four parts.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

final class AutoValue_CommandDetails extends CommandDetails {

    /**
     * The lists are stored as passed and returned as is by the accessors, without copying, so this
     * object shares the same ArrayList instances with whoever built it.
     */
    private final ArrayList<CommandMoreDetails> details;
    private final CommandPartners partners;
    private final ArrayList<CommandHistory> history;
    private final ArrayList<CommandDocuments> documents;

    private AutoValue_CommandDetails(
            @Nullable ArrayList<CommandMoreDetails> details,
            @Nullable CommandPartners partners,
            @Nullable ArrayList<CommandHistory> history,
            @Nullable ArrayList<CommandDocuments> documents) {
        this.details = details;
        this.partners = partners;
        this.history = history;
        this.documents = documents;
    }

    @JsonProperty("details")
    @Override
    @Nullable
    public ArrayList<com.pribeno.myscmmobile.model.CommandMoreDetails> details() {
        return details;
    }

    @JsonProperty("partners")
    @Override
    @Nullable
    public CommandPartners partners() {
        return partners;
    }

    @JsonProperty("history")
    @Override
    @Nullable
    public ArrayList<CommandHistory> history() {
        return history;
    }

    @JsonProperty("documents")
    @Override
    @Nullable
    public ArrayList<CommandDocuments> documents() {
        return documents;
    }

    @Override
    public String toString() {
        return "CommandDetails{"
                + "details=" + details + ", "
                + "partners=" + partners + ", "
                + "history=" + history + ", "
                + "documents=" + documents
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Lists compare by ArrayList.equals, element by element in order, so the same items in a
        // different order are not equal. Null matches only null.
        if (o instanceof CommandDetails) {
            CommandDetails that = (CommandDetails) o;
            return (this.details == null ? that.details() == null : this.details.equals(that.details()))
                    && (this.partners == null ? that.partners() == null : this.partners.equals(that.partners()))
                    && (this.history == null ? that.history() == null : this.history.equals(that.history()))
                    && (this.documents == null ? that.documents() == null : this.documents.equals(that.documents()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR fold as the other model types, with null
        // counting as 0. With all four parts null, the result is 1000003 multiplied by itself four
        // times, wrapped to int.
        int h = 1;
        h *= 1000003;
        h ^= (details == null) ? 0 : this.details.hashCode();
        h *= 1000003;
        h ^= (partners == null) ? 0 : this.partners.hashCode();
        h *= 1000003;
        h ^= (history == null) ? 0 : this.history.hashCode();
        h *= 1000003;
        h ^= (documents == null) ? 0 : this.documents.hashCode();
        return h;
    }

    static final class Builder extends CommandDetails.Builder {
        private java.util.ArrayList<CommandMoreDetails> details;
        private CommandPartners partners;
        private java.util.ArrayList<CommandHistory> history;
        private java.util.ArrayList<CommandDocuments> documents;
        Builder() {
        }
        /**
         * Copies the four references from the source, so a builder made from an existing value
         * starts with the same list objects.
         */
        Builder(CommandDetails source) {
            this.details = source.details();
            this.partners = source.partners();
            this.history = source.history();
            this.documents = source.documents();
        }
        @Override
        public CommandDetails.Builder setDetails(@Nullable ArrayList<com.pribeno.myscmmobile.model.CommandMoreDetails> details) {
            this.details = details;
            return this;
        }
        @Override
        public CommandDetails.Builder setPartners(@Nullable CommandPartners partners) {
            this.partners = partners;
            return this;
        }
        @Override
        public CommandDetails.Builder setHistory(@Nullable ArrayList<CommandHistory> history) {
            this.history = history;
            return this;
        }
        @Override
        public CommandDetails.Builder setDocuments(@Nullable ArrayList<CommandDocuments> documents) {
            this.documents = documents;
            return this;
        }
        /**
         * Does no validation, so an empty builder yields a value with all four parts null.
         */
        @Override
        public CommandDetails build() {
            return new AutoValue_CommandDetails(
                    this.details,
                    this.partners,
                    this.history,
                    this.documents);
        }
    }

}
