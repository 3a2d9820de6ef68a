/*
 * Holds an immutable document entry of six strings, where id and type are required and title,
 * description, date and orderSource may be null. The nested Builder gathers values in any order.
 * build() reports every missing required name at once, then the private constructor stores the
 * values after its own null checks. Accessors carry Jackson property names equal to the field
 * names, and equals and hashCode use all six fields with the same null rules.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_CommandDocuments extends CommandDocuments {

    private final String id;
    private final String title;
    private final String type;
    private final String description;
    private final String date;
    private final String orderSource;

    /**
     * Reached only from Builder.build(). It checks id before type, so a null id is reported even
     * if type is also null.
     */
    private AutoValue_CommandDocuments(
            String id,
            @Nullable String title,
            String type,
            @Nullable String description,
            @Nullable String date,
            @Nullable String orderSource) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.title = title;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.description = description;
        this.date = date;
        this.orderSource = orderSource;
    }

    @JsonProperty("id")
    @Override
    public String id() {
        return id;
    }

    @JsonProperty("title")
    @Override
    @Nullable
    public String title() {
        return title;
    }

    @JsonProperty("type")
    @Override
    public String type() {
        return type;
    }

    @JsonProperty("description")
    @Override
    @Nullable
    public String description() {
        return description;
    }

    @JsonProperty("date")
    @Override
    @Nullable
    public String date() {
        return date;
    }

    @JsonProperty("orderSource")
    @Override
    @Nullable
    public String orderSource() {
        return orderSource;
    }

    @Override
    public String toString() {
        // Null optional fields print as the text null, so the output has the same six labels
        // whatever is set.
        return "CommandDocuments{"
                + "id=" + id + ", "
                + "title=" + title + ", "
                + "type=" + type + ", "
                + "description=" + description + ", "
                + "date=" + date + ", "
                + "orderSource=" + orderSource
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any CommandDocuments and compares through the other side's accessors. id and
        // type are compared without a null guard because this side never holds null for them.
        if (o instanceof CommandDocuments) {
            CommandDocuments that = (CommandDocuments) o;
            return this.id.equals(that.id())
                    && (this.title == null ? that.title() == null : this.title.equals(that.title()))
                    && this.type.equals(that.type())
                    && (this.description == null ? that.description() == null : this.description.equals(that.description()))
                    && (this.date == null ? that.date() == null : this.date.equals(that.date()))
                    && (this.orderSource == null ? that.orderSource() == null : this.orderSource.equals(that.orderSource()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's position affects the result, because every earlier value is multiplied by
        // 1000003 once more than the one after it. A null title, description, date or orderSource
        // XORs in 0, so it leaves only the multiplication step.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : this.description.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : this.date.hashCode();
        h *= 1000003;
        h ^= (orderSource == null) ? 0 : this.orderSource.hashCode();
        return h;
    }

    /**
     * Setters do no checking and return the same builder for chaining. Required values are
     * enforced only in build().
     */
    static final class Builder extends CommandDocuments.Builder {
        private String id;
        private String title;
        private String type;
        private String description;
        private String date;
        private String orderSource;
        Builder() {
        }
        /**
         * Starts from an existing document's values, so a changed copy can be built without
         * touching the source.
         */
        Builder(CommandDocuments source) {
            this.id = source.id();
            this.title = source.title();
            this.type = source.type();
            this.description = source.description();
            this.date = source.date();
            this.orderSource = source.orderSource();
        }
        @Override
        public CommandDocuments.Builder setId(String id) {
            this.id = id;
            return this;
        }
        @Override
        public CommandDocuments.Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }
        @Override
        public CommandDocuments.Builder setType(String type) {
            this.type = type;
            return this;
        }
        @Override
        public CommandDocuments.Builder setDescription(@Nullable String description) {
            this.description = description;
            return this;
        }
        @Override
        public CommandDocuments.Builder setDate(@Nullable String date) {
            this.date = date;
            return this;
        }
        @Override
        public CommandDocuments.Builder setOrderSource(@Nullable String orderSource) {
            this.orderSource = orderSource;
            return this;
        }
        /**
         * If both id and type are unset, the message is "Missing required properties: id type". If
         * only type is unset, it ends in " type".
         */
        @Override
        public CommandDocuments build() {
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.type == null) {
                missing += " type";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_CommandDocuments(
                    this.id,
                    this.title,
                    this.type,
                    this.description,
                    this.date,
                    this.orderSource);
        }
    }

}
