/*
 * Immutable value implementation of DetailsResponse holding a JSON code, a status and order
 * details, none of which may be null. The Builder collects values through unchecked setters and
 * build validates them before calling the private constructor. Equality, hashing and text form are
 * based on the three values.
 */
package com.pribeno.myscmmobile.service.details;

import com.pribeno.myscmmobile.model.CommandDetails;
import com.google.gson.annotations.SerializedName;

final class AutoValue_DetailsResponse extends DetailsResponse {

    private final Integer code;
    private final String status;
    private final CommandDetails details;

    private AutoValue_DetailsResponse(
            Integer code,
            String status,
            CommandDetails details) {
        // Rejecting nulls here lets the accessors, equals and hashCode use the fields without null
        // checks.
        if (code == null) {
            throw new NullPointerException("Null code");
        }
        this.code = code;
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        if (details == null) {
            throw new NullPointerException("Null details");
        }
        this.details = details;
    }

    @SerializedName("code")
    @Override
    public Integer code() {
        return code;
    }

    @SerializedName("status")
    @Override
    public String status() {
        return status;
    }

    @SerializedName("order")
    @Override
    public CommandDetails details() {
        return details;
    }

    @Override
    public String toString() {
        return "DetailsResponse{"
                + "code=" + code + ", "
                + "status=" + status + ", "
                + "details=" + details
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DetailsResponse and compares through its accessors, not its fields.
        if (o instanceof DetailsResponse) {
            DetailsResponse that = (DetailsResponse) o;
            return (this.code.equals(that.code()))
                    && (this.status.equals(that.status()))
                    && (this.details.equals(that.details()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field's hash, in code, status, details
        // order; int overflow wraps silently, and changing the order changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.code.hashCode();
        h *= 1000003;
        h ^= this.status.hashCode();
        h *= 1000003;
        h ^= this.details.hashCode();
        return h;
    }

    /**
     * Setters accept null; missing values are only detected in build.
     */
    static final class Builder extends DetailsResponse.Builder {
        private Integer code;
        private String status;
        private CommandDetails details;

        Builder() {
        }

        /**
         * Copies an existing value so it can be changed and rebuilt.
         */
        Builder(DetailsResponse source) {
            this.code = source.code();
            this.status = source.status();
            this.details = source.details();
        }

        @Override
        public DetailsResponse.Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        @Override
        public DetailsResponse.Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        @Override
        public DetailsResponse.Builder setDetails(CommandDetails details) {
            this.details = details;
            return this;
        }

        @Override
        public DetailsResponse build() {
            // Names of unset properties are appended in order; with code and details unset the
            // message reads "Missing required properties: code details".
            String missing = "";
            if (this.code == null) {
                missing += " code";
            }
            if (this.status == null) {
                missing += " status";
            }
            if (this.details == null) {
                missing += " details";
            }
            // Throwing here means the constructor's null checks are not reached from build.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_DetailsResponse(
                    this.code,
                    this.status,
                    this.details);
        }
    }

}
