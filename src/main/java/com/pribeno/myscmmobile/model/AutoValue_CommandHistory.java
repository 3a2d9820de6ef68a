/*
 * Holds an immutable history entry, where type is required and realCompletionDate, name and
 * codeStructureStatus may be null. Values are staged in the nested Builder, checked in build() and
 * then again in the private constructor, so a created entry always has a type. Accessors carry
 * Jackson property names equal to the field names. equals, hashCode and toString cover all four
 * fields.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_CommandHistory extends CommandHistory {

    private final String type;
    private final String realCompletionDate;
    private final String name;
    private final String codeStructureStatus;

    /**
     * Called only from build(), which has already rejected a null type. The check here still
     * guarantees that type() never returns null, and equals and hashCode depend on that.
     */
    private AutoValue_CommandHistory(
            String type,
            @Nullable String realCompletionDate,
            @Nullable String name,
            @Nullable String codeStructureStatus) {
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.realCompletionDate = realCompletionDate;
        this.name = name;
        this.codeStructureStatus = codeStructureStatus;
    }

    @JsonProperty("type")
    @Override
    public String type() {
        return type;
    }

    @JsonProperty("realCompletionDate")
    @Override
    @Nullable
    public String realCompletionDate() {
        return realCompletionDate;
    }

    @JsonProperty("name")
    @Override
    @Nullable
    public String name() {
        return name;
    }

    @JsonProperty("codeStructureStatus")
    @Override
    @Nullable
    public String codeStructureStatus() {
        return codeStructureStatus;
    }

    @Override
    public String toString() {
        return "CommandHistory{"
                + "type=" + type + ", "
                + "realCompletionDate=" + realCompletionDate + ", "
                + "name=" + name + ", "
                + "codeStructureStatus=" + codeStructureStatus
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CommandHistory) {
            CommandHistory that = (CommandHistory) o;
            // type is compared first with no null guard. Each of the three optional fields matches
            // when both sides are null or both are equal.
            return this.type.equals(that.type())
                    && (this.realCompletionDate == null ? that.realCompletionDate() == null : this.realCompletionDate.equals(that.realCompletionDate()))
                    && (this.name == null ? that.name() == null : this.name.equals(that.name()))
                    && (this.codeStructureStatus == null ? that.codeStructureStatus() == null : this.codeStructureStatus.equals(that.codeStructureStatus()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, with type "a" (hash 97) and the three optional fields null, h becomes
        // 999970 after the first XOR. It is then multiplied by 1000003 three more times, wrapping
        // on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (realCompletionDate == null) ? 0 : this.realCompletionDate.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (codeStructureStatus == null) ? 0 : this.codeStructureStatus.hashCode();
        return h;
    }

    static final class Builder extends CommandHistory.Builder {
        private String type;
        private String realCompletionDate;
        private String name;
        private String codeStructureStatus;
        Builder() {
        }
        /**
         * Copies all four values from the source, so a builder can derive a changed entry from an
         * existing one.
         */
        Builder(CommandHistory source) {
            this.type = source.type();
            this.realCompletionDate = source.realCompletionDate();
            this.name = source.name();
            this.codeStructureStatus = source.codeStructureStatus();
        }
        @Override
        public CommandHistory.Builder setType(String type) {
            this.type = type;
            return this;
        }
        @Override
        public CommandHistory.Builder setRealCompletionDate(@Nullable String realCompletionDate) {
            this.realCompletionDate = realCompletionDate;
            return this;
        }
        @Override
        public CommandHistory.Builder setName(@Nullable String name) {
            this.name = name;
            return this;
        }
        @Override
        public CommandHistory.Builder setCodeStructureStatus(@Nullable String codeStructureStatus) {
            this.codeStructureStatus = codeStructureStatus;
            return this;
        }
        /**
         * Only one field is required, so the message, when thrown, is exactly "Missing required
         * properties: type".
         */
        @Override
        public CommandHistory build() {
            String missing = "";
            if (this.type == null) {
                missing += " type";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_CommandHistory(
                    this.type,
                    this.realCompletionDate,
                    this.name,
                    this.codeStructureStatus);
        }
    }

}
