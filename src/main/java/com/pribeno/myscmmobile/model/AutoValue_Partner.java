/*
 * Immutable value implementation of Partner. It has a String id, type and code that must be
 * non-null, plus four optional fields: firstBusinessName, city, country and firstBusinessNameCity.
 * firstBusinessNameCity is stored as a separate value rather than built from firstBusinessName and
 * city, so it stays null unless the builder sets it. The private constructor is reached through
 * Builder.build(), which reports all missing required fields together. equals, hashCode and
 * toString use all seven fields.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_Partner extends Partner {

  private final String id;
  private final String type;
  private final String code;
  private final String firstBusinessName;
  private final String city;
  private final String country;
  private final String firstBusinessNameCity;

  private AutoValue_Partner(
      String id,
      String type,
      String code,
      @Nullable String firstBusinessName,
      @Nullable String city,
      @Nullable String country,
      @Nullable String firstBusinessNameCity) {
    // Rejects a null id, type or code before storing it. build() normally catches these cases
    // first.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    // Optional fields are stored as given, with no combination or trimming.
    this.firstBusinessName = firstBusinessName;
    this.city = city;
    this.country = country;
    this.firstBusinessNameCity = firstBusinessNameCity;
  }

  @JsonProperty("id")
  @Override
  public String id() {
    return id;
  }

  @JsonProperty("type")
  @Override
  public String type() {
    return type;
  }

  @JsonProperty("code")
  @Override
  public String code() {
    return code;
  }

  @JsonProperty("firstBusinessName")
  @Nullable
  @Override
  public String firstBusinessName() {
    return firstBusinessName;
  }

  @JsonProperty("city")
  @Nullable
  @Override
  public String city() {
    return city;
  }

  @JsonProperty("country")
  @Nullable
  @Override
  public String country() {
    return country;
  }

  @JsonProperty("firstBusinessNameCity")
  @Nullable
  @Override
  public String firstBusinessNameCity() {
    return firstBusinessNameCity;
  }

  @Override
  public String toString() {
    return "Partner{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "code=" + code + ", "
        + "firstBusinessName=" + firstBusinessName + ", "
        + "city=" + city + ", "
        + "country=" + country + ", "
        + "firstBusinessNameCity=" + firstBusinessNameCity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Partner) {
      Partner that = (Partner) o;
      // Compares through the other side's accessors, so any Partner subclass can be equal to this
      // one. Null handling applies only to the four optional fields.
      return (this.id.equals(that.id()))
          && (this.type.equals(that.type()))
          && (this.code.equals(that.code()))
          && ((this.firstBusinessName == null) ? (that.firstBusinessName() == null) : this.firstBusinessName.equals(that.firstBusinessName()))
          && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
          && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
          && ((this.firstBusinessNameCity == null) ? (that.firstBusinessNameCity() == null) : this.firstBusinessNameCity.equals(that.firstBusinessNameCity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR fold over the seven fields in declaration order. A null optional field
    // contributes 0, so equal objects under equals always hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= code.hashCode();
    h$ *= 1000003;
    h$ ^= (firstBusinessName == null) ? 0 : firstBusinessName.hashCode();
    h$ *= 1000003;
    h$ ^= (city == null) ? 0 : city.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : country.hashCode();
    h$ *= 1000003;
    h$ ^= (firstBusinessNameCity == null) ? 0 : firstBusinessNameCity.hashCode();
    return h$;
  }

  /**
   * Setters accept any value without checks. Required fields are validated only when build() runs.
   */
  static final class Builder extends Partner.Builder {
    private String id;
    private String type;
    private String code;
    private String firstBusinessName;
    private String city;
    private String country;
    private String firstBusinessNameCity;
    Builder() {
    }
    /**
     * Copies all seven values, including firstBusinessNameCity. If firstBusinessName or city is
     * then changed, the copied combined value keeps its old text unless it is set again.
     */
    Builder(Partner source) {
      this.id = source.id();
      this.type = source.type();
      this.code = source.code();
      this.firstBusinessName = source.firstBusinessName();
      this.city = source.city();
      this.country = source.country();
      this.firstBusinessNameCity = source.firstBusinessNameCity();
    }
    @Override
    public Partner.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public Partner.Builder setType(String type) {
      this.type = type;
      return this;
    }
    @Override
    public Partner.Builder setCode(String code) {
      this.code = code;
      return this;
    }
    @Override
    public Partner.Builder setFirstBusinessName(@Nullable String firstBusinessName) {
      this.firstBusinessName = firstBusinessName;
      return this;
    }
    @Override
    public Partner.Builder setCity(@Nullable String city) {
      this.city = city;
      return this;
    }
    @Override
    public Partner.Builder setCountry(@Nullable String country) {
      this.country = country;
      return this;
    }
    @Override
    public Partner.Builder setFirstBusinessNameCity(@Nullable String firstBusinessNameCity) {
      this.firstBusinessNameCity = firstBusinessNameCity;
      return this;
    }
    @Override
    public Partner build() {
      // For a builder with only id set, the exception message is "Missing required properties:
      // type code".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.code == null) {
        missing += " code";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reads the builder's current values once. Later setter calls affect only the next build().
      return new AutoValue_Partner(
          this.id,
          this.type,
          this.code,
          this.firstBusinessName,
          this.city,
          this.country,
          this.firstBusinessNameCity);
    }
  }

}
