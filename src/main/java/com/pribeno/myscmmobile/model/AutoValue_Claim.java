/*
 * Holds an immutable claim record of nine string values, of which id, code and guid must be
 * non-null and the other six may be null. Values enter only through the nested Builder: callers
 * set properties in any order, then build() checks the three required ones and passes all nine to
 * the private constructor, which checks them again. Accessors carry Jackson property names for
 * JSON mapping. equals, hashCode and toString cover all nine fields.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_Claim extends Claim {

    /**
     * Once construction succeeds, id, code and guid are never null, and equals and hashCode rely
     * on that by using them without a null guard. The six fields between code and guid may be
     * null.
     */
    private final String id;
    private final String code;
    private final String planedDeliveryDate;
    private final String realDeliveryDate;
    private final String delivery;
    private final String deliveryCity;
    private final String status;
    private final String statusCode;
    private final String guid;

    /**
     * Private, so the only way in is Builder.build(). The checks below repeat build()'s and throw
     * NullPointerException on the first null required value, in the order id, code, guid.
     */
    private AutoValue_Claim(
            String id,
            String code,
            @Nullable String planedDeliveryDate,
            @Nullable String realDeliveryDate,
            @Nullable String delivery,
            @Nullable String deliveryCity,
            @Nullable String status,
            @Nullable String statusCode,
            String guid) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (code == null) {
            throw new NullPointerException("Null code");
        }
        this.code = code;
        this.planedDeliveryDate = planedDeliveryDate;
        this.realDeliveryDate = realDeliveryDate;
        this.delivery = delivery;
        this.deliveryCity = deliveryCity;
        this.status = status;
        this.statusCode = statusCode;
        if (guid == null) {
            throw new NullPointerException("Null guid");
        }
        this.guid = guid;
    }

    @JsonProperty("id")
    @Override
    public String id() {
        return id;
    }

    @JsonProperty("code")
    @Override
    public String code() {
        return code;
    }

    @JsonProperty("planedDeliveryDate")
    @Override
    @Nullable
    public String planedDeliveryDate() {
        return planedDeliveryDate;
    }

    @JsonProperty("realDeliveryDate")
    @Override
    @Nullable
    public String realDeliveryDate() {
        return realDeliveryDate;
    }

    @JsonProperty("delivery")
    @Override
    @Nullable
    public String delivery() {
        return delivery;
    }

    @JsonProperty("deliveryCity")
    @Override
    @Nullable
    public String deliveryCity() {
        return deliveryCity;
    }

    /**
     * The JSON key here is orderStatus, not status, so the serialized name differs from the
     * accessor name and the toString label.
     */
    @JsonProperty("orderStatus")
    @Override
    @Nullable
    public String status() {
        return status;
    }

    @JsonProperty("statusCode")
    @Override
    @Nullable
    public String statusCode() {
        return statusCode;
    }

    /**
     * Likewise guid maps to the JSON key orderGuid rather than guid.
     */
    @JsonProperty("orderGuid")
    @Override
    public String guid() {
        return guid;
    }

    /**
     * Labels each value with its Java field name, not its JSON key, and null values appear as the
     * text null.
     */
    @Override
    public String toString() {
        return "Claim{"
                + "id=" + id + ", "
                + "code=" + code + ", "
                + "planedDeliveryDate=" + planedDeliveryDate + ", "
                + "realDeliveryDate=" + realDeliveryDate + ", "
                + "delivery=" + delivery + ", "
                + "deliveryCity=" + deliveryCity + ", "
                + "status=" + status + ", "
                + "statusCode=" + statusCode + ", "
                + "guid=" + guid
                + "}";
    }

    /**
     * Any Claim subclass can equal this one because the comparison goes through the other object's
     * accessors. Required fields are compared directly since they are never null here, and for
     * optional ones two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Claim) {
            Claim that = (Claim) o;
            return this.id.equals(that.id())
                    && this.code.equals(that.code())
                    && (this.planedDeliveryDate == null ? that.planedDeliveryDate() == null : this.planedDeliveryDate.equals(that.planedDeliveryDate()))
                    && (this.realDeliveryDate == null ? that.realDeliveryDate() == null : this.realDeliveryDate.equals(that.realDeliveryDate()))
                    && (this.delivery == null ? that.delivery() == null : this.delivery.equals(that.delivery()))
                    && (this.deliveryCity == null ? that.deliveryCity() == null : this.deliveryCity.equals(that.deliveryCity()))
                    && (this.status == null ? that.status() == null : this.status.equals(that.status()))
                    && (this.statusCode == null ? that.statusCode() == null : this.statusCode.equals(that.statusCode()))
                    && this.guid.equals(that.guid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field in declaration order by multiplying by 1000003 and XOR-ing the field's
        // hash, with null as 0, and int overflow simply wraps. For example, after the first XOR h
        // is 1000003 ^ id.hashCode(), and an id of "a" (hash 97) gives 999970. Claims that are
        // equal by equals get equal hashes because both methods use the same fields with the same
        // null handling.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.code.hashCode();
        h *= 1000003;
        h ^= (planedDeliveryDate == null) ? 0 : this.planedDeliveryDate.hashCode();
        h *= 1000003;
        h ^= (realDeliveryDate == null) ? 0 : this.realDeliveryDate.hashCode();
        h *= 1000003;
        h ^= (delivery == null) ? 0 : this.delivery.hashCode();
        h *= 1000003;
        h ^= (deliveryCity == null) ? 0 : this.deliveryCity.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : this.status.hashCode();
        h *= 1000003;
        h ^= (statusCode == null) ? 0 : this.statusCode.hashCode();
        h *= 1000003;
        h ^= this.guid.hashCode();
        return h;
    }

    /**
     * A mutable staging area: setters accept anything, including null for the required fields, and
     * only build() validates.
     */
    static final class Builder extends Claim.Builder {
        private String id;
        private String code;
        private String planedDeliveryDate;
        private String realDeliveryDate;
        private String delivery;
        private String deliveryCity;
        private String status;
        private String statusCode;
        private String guid;
        Builder() {
        }
        /**
         * Copies every value from an existing claim, so a caller can change a few fields and build
         * a new instance while the source stays as it is.
         */
        Builder(Claim source) {
            this.id = source.id();
            this.code = source.code();
            this.planedDeliveryDate = source.planedDeliveryDate();
            this.realDeliveryDate = source.realDeliveryDate();
            this.delivery = source.delivery();
            this.deliveryCity = source.deliveryCity();
            this.status = source.status();
            this.statusCode = source.statusCode();
            this.guid = source.guid();
        }
        @Override
        public Claim.Builder setId(String id) {
            this.id = id;
            return this;
        }
        @Override
        public Claim.Builder setCode(String code) {
            this.code = code;
            return this;
        }
        @Override
        public Claim.Builder setPlanedDeliveryDate(@Nullable String planedDeliveryDate) {
            this.planedDeliveryDate = planedDeliveryDate;
            return this;
        }
        @Override
        public Claim.Builder setRealDeliveryDate(@Nullable String realDeliveryDate) {
            this.realDeliveryDate = realDeliveryDate;
            return this;
        }
        @Override
        public Claim.Builder setDelivery(@Nullable String delivery) {
            this.delivery = delivery;
            return this;
        }
        @Override
        public Claim.Builder setDeliveryCity(@Nullable String deliveryCity) {
            this.deliveryCity = deliveryCity;
            return this;
        }
        @Override
        public Claim.Builder setStatus(@Nullable String status) {
            this.status = status;
            return this;
        }
        @Override
        public Claim.Builder setStatusCode(@Nullable String statusCode) {
            this.statusCode = statusCode;
            return this;
        }
        @Override
        public Claim.Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }
        /**
         * Collects the names of all missing required fields before failing, so one exception
         * reports them together. For example, with id and guid unset the message is "Missing
         * required properties: id guid". Each call creates a new instance, so the builder can be
         * reused after a successful build.
         */
        @Override
        public Claim build() {
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.code == null) {
                missing += " code";
            }
            if (this.guid == null) {
                missing += " guid";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Claim(
                    this.id,
                    this.code,
                    this.planedDeliveryDate,
                    this.realDeliveryDate,
                    this.delivery,
                    this.deliveryCity,
                    this.status,
                    this.statusCode,
                    this.guid);
        }
    }

}
