/*
 * Immutable value implementation of Order with eleven fields. Three of them (id, code and guid)
 * must be non-null; the claims value, nature, delivery dates, delivery place and status fields may
 * be null. The nested Builder collects values through setters that do no checking. Its build()
 * lists every missing required field in one IllegalStateException and only then calls the private
 * constructor, which repeats the null checks. Accessors carry Jackson JsonProperty names matching
 * their own names, and equals, hashCode and toString take all eleven fields into account. Dates
 * are kept as plain strings, so nothing here parses them or checks their format.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_Order extends Order {

  /**
   * id is a String in this class and is compared with String.equals, so two ids differing only in
   * case or spacing make unequal orders.
   */
  private final String id;
  private final String code;
  /**
   * An Integer, not a boolean. Null is allowed and differs from every number in equals and
   * hashCode.
   */
  private final Integer hasClaims;
  private final String nature;
  /**
   * Date strings are stored as given, and equality on them is textual. The same date written in
   * two formats therefore makes two unequal orders.
   */
  private final String planedDeliveryDate;
  private final String realDeliveryDate;
  private final String delivery;
  private final String deliveryCity;
  private final String status;
  private final String statusCode;
  private final String guid;

  private AutoValue_Order(
      String id,
      String code,
      @Nullable Integer hasClaims,
      @Nullable String nature,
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
    this.hasClaims = hasClaims;
    this.nature = nature;
    this.planedDeliveryDate = planedDeliveryDate;
    this.realDeliveryDate = realDeliveryDate;
    this.delivery = delivery;
    this.deliveryCity = deliveryCity;
    this.status = status;
    this.statusCode = statusCode;
    // guid is required but checked last because it is the last constructor argument. If it is null
    // the exception is thrown after the earlier fields were assigned, but the object never reaches
    // a caller.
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

  @JsonProperty("hasClaims")
  @Nullable
  @Override
  public Integer hasClaims() {
    return hasClaims;
  }

  @JsonProperty("nature")
  @Nullable
  @Override
  public String nature() {
    return nature;
  }

  @JsonProperty("planedDeliveryDate")
  @Nullable
  @Override
  public String planedDeliveryDate() {
    return planedDeliveryDate;
  }

  @JsonProperty("realDeliveryDate")
  @Nullable
  @Override
  public String realDeliveryDate() {
    return realDeliveryDate;
  }

  @JsonProperty("delivery")
  @Nullable
  @Override
  public String delivery() {
    return delivery;
  }

  @JsonProperty("deliveryCity")
  @Nullable
  @Override
  public String deliveryCity() {
    return deliveryCity;
  }

  @JsonProperty("status")
  @Nullable
  @Override
  public String status() {
    return status;
  }

  @JsonProperty("statusCode")
  @Nullable
  @Override
  public String statusCode() {
    return statusCode;
  }

  @JsonProperty("guid")
  @Override
  public String guid() {
    return guid;
  }

  @Override
  public String toString() {
    // Each field prints in declaration order, with null values shown as the text null.
    return "Order{"
        + "id=" + id + ", "
        + "code=" + code + ", "
        + "hasClaims=" + hasClaims + ", "
        + "nature=" + nature + ", "
        + "planedDeliveryDate=" + planedDeliveryDate + ", "
        + "realDeliveryDate=" + realDeliveryDate + ", "
        + "delivery=" + delivery + ", "
        + "deliveryCity=" + deliveryCity + ", "
        + "status=" + status + ", "
        + "statusCode=" + statusCode + ", "
        + "guid=" + guid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Order) {
      Order that = (Order) o;
      // id, code and guid skip the null test because the constructor rules out null for them. The
      // other eight fields use the both-null-or-equals form.
      return (this.id.equals(that.id()))
          && (this.code.equals(that.code()))
          && ((this.hasClaims == null) ? (that.hasClaims() == null) : this.hasClaims.equals(that.hasClaims()))
          && ((this.nature == null) ? (that.nature() == null) : this.nature.equals(that.nature()))
          && ((this.planedDeliveryDate == null) ? (that.planedDeliveryDate() == null) : this.planedDeliveryDate.equals(that.planedDeliveryDate()))
          && ((this.realDeliveryDate == null) ? (that.realDeliveryDate() == null) : this.realDeliveryDate.equals(that.realDeliveryDate()))
          && ((this.delivery == null) ? (that.delivery() == null) : this.delivery.equals(that.delivery()))
          && ((this.deliveryCity == null) ? (that.deliveryCity() == null) : this.deliveryCity.equals(that.deliveryCity()))
          && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
          && ((this.statusCode == null) ? (that.statusCode() == null) : this.statusCode.equals(that.statusCode()))
          && (this.guid.equals(that.guid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the eleven fields in declaration order, multiplying by 1000003 before each XOR and
    // using 0 for a null field. Reordering the fields changes the hash but not equality.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= code.hashCode();
    h$ *= 1000003;
    h$ ^= (hasClaims == null) ? 0 : hasClaims.hashCode();
    h$ *= 1000003;
    h$ ^= (nature == null) ? 0 : nature.hashCode();
    h$ *= 1000003;
    h$ ^= (planedDeliveryDate == null) ? 0 : planedDeliveryDate.hashCode();
    h$ *= 1000003;
    h$ ^= (realDeliveryDate == null) ? 0 : realDeliveryDate.hashCode();
    h$ *= 1000003;
    h$ ^= (delivery == null) ? 0 : delivery.hashCode();
    h$ *= 1000003;
    h$ ^= (deliveryCity == null) ? 0 : deliveryCity.hashCode();
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : status.hashCode();
    h$ *= 1000003;
    h$ ^= (statusCode == null) ? 0 : statusCode.hashCode();
    h$ *= 1000003;
    h$ ^= guid.hashCode();
    return h$;
  }

  /**
   * Mutable builder. Unset fields stay null until build() decides which of those nulls are errors.
   */
  static final class Builder extends Order.Builder {
    private String id;
    private String code;
    private Integer hasClaims;
    private String nature;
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
     * Starts from an existing Order so a caller can, for example, change only status and
     * statusCode and then rebuild.
     */
    Builder(Order source) {
      this.id = source.id();
      this.code = source.code();
      this.hasClaims = source.hasClaims();
      this.nature = source.nature();
      this.planedDeliveryDate = source.planedDeliveryDate();
      this.realDeliveryDate = source.realDeliveryDate();
      this.delivery = source.delivery();
      this.deliveryCity = source.deliveryCity();
      this.status = source.status();
      this.statusCode = source.statusCode();
      this.guid = source.guid();
    }
    @Override
    public Order.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public Order.Builder setCode(String code) {
      this.code = code;
      return this;
    }
    @Override
    public Order.Builder setHasClaims(@Nullable Integer hasClaims) {
      this.hasClaims = hasClaims;
      return this;
    }
    @Override
    public Order.Builder setNature(@Nullable String nature) {
      this.nature = nature;
      return this;
    }
    @Override
    public Order.Builder setPlanedDeliveryDate(@Nullable String planedDeliveryDate) {
      this.planedDeliveryDate = planedDeliveryDate;
      return this;
    }
    @Override
    public Order.Builder setRealDeliveryDate(@Nullable String realDeliveryDate) {
      this.realDeliveryDate = realDeliveryDate;
      return this;
    }
    @Override
    public Order.Builder setDelivery(@Nullable String delivery) {
      this.delivery = delivery;
      return this;
    }
    @Override
    public Order.Builder setDeliveryCity(@Nullable String deliveryCity) {
      this.deliveryCity = deliveryCity;
      return this;
    }
    @Override
    public Order.Builder setStatus(@Nullable String status) {
      this.status = status;
      return this;
    }
    @Override
    public Order.Builder setStatusCode(@Nullable String statusCode) {
      this.statusCode = statusCode;
      return this;
    }
    @Override
    public Order.Builder setGuid(String guid) {
      this.guid = guid;
      return this;
    }
    @Override
    public Order build() {
      // Checks run in the order id, code, guid, so a builder with only code set reports "Missing
      // required properties: id guid".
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
      // The argument order must match the constructor parameters exactly. Most are Strings, so a
      // swap would still compile and silently mix up fields.
      return new AutoValue_Order(
          this.id,
          this.code,
          this.hasClaims,
          this.nature,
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
