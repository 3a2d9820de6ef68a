/*
 * Immutable value implementation of CommandPartner: ten fields, set once through a private
 * constructor that only the nested Builder calls after build() has checked that id, type and code
 * are present. Each accessor carries a Jackson JsonProperty name, which Jackson uses as the JSON
 * key when it serializes the value. The seven address and contact fields may be null. equals,
 * hashCode and toString cover all ten fields. The Builder can start empty or copy an existing
 * CommandPartner, so a changed copy is made by copying, setting a few fields, then building.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_CommandPartner extends CommandPartner {

  private final Integer id;
  private final String type;
  private final String code;
  private final String firstBusinessName;
  private final String street;
  private final String postcode;
  private final String city;
  private final String country;
  private final String phonenumber;
  private final String area;

  private AutoValue_CommandPartner(
      Integer id,
      String type,
      String code,
      @Nullable String firstBusinessName,
      @Nullable String street,
      @Nullable String postcode,
      @Nullable String city,
      @Nullable String country,
      @Nullable String phonenumber,
      @Nullable String area) {
    // The required fields are checked before each is stored, so a CommandPartner with a null id,
    // type or code is never returned. build() already rejects these cases with a fuller message,
    // so these checks act as a second guard.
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
    // From here on, nulls are accepted and stored as given.
    this.firstBusinessName = firstBusinessName;
    this.street = street;
    this.postcode = postcode;
    this.city = city;
    this.country = country;
    this.phonenumber = phonenumber;
    this.area = area;
  }

  @JsonProperty("id")
  @Override
  public Integer id() {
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

  @JsonProperty("street")
  @Nullable
  @Override
  public String street() {
    return street;
  }

  @JsonProperty("postcode")
  @Nullable
  @Override
  public String postcode() {
    return postcode;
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

  @JsonProperty("phonenumber")
  @Nullable
  @Override
  public String phonenumber() {
    return phonenumber;
  }

  @JsonProperty("area")
  @Nullable
  @Override
  public String area() {
    return area;
  }

  @Override
  public String toString() {
    // Null optional fields print as the text null, for example city=null.
    return "CommandPartner{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "code=" + code + ", "
        + "firstBusinessName=" + firstBusinessName + ", "
        + "street=" + street + ", "
        + "postcode=" + postcode + ", "
        + "city=" + city + ", "
        + "country=" + country + ", "
        + "phonenumber=" + phonenumber + ", "
        + "area=" + area
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also accepts other CommandPartner subclasses, so the other side is read through
    // its accessors and not its fields. A null o fails instanceof and returns false.
    if (o instanceof CommandPartner) {
      CommandPartner that = (CommandPartner) o;
      // Required fields are compared directly because the constructor guarantees they are
      // non-null. Each optional field counts as equal when both sides are null or when equals
      // holds.
      return (this.id.equals(that.id()))
          && (this.type.equals(that.type()))
          && (this.code.equals(that.code()))
          && ((this.firstBusinessName == null) ? (that.firstBusinessName() == null) : this.firstBusinessName.equals(that.firstBusinessName()))
          && ((this.street == null) ? (that.street() == null) : this.street.equals(that.street()))
          && ((this.postcode == null) ? (that.postcode() == null) : this.postcode.equals(that.postcode()))
          && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
          && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
          && ((this.phonenumber == null) ? (that.phonenumber() == null) : this.phonenumber.equals(that.phonenumber()))
          && ((this.area == null) ? (that.area() == null) : this.area.equals(that.area()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: multiply by 1000003, then XOR in the field's hash,
    // with a null field adding 0. For id=1 the first step gives 1*1000003 = 1000003, then XOR 1 =
    // 1000002. int arithmetic wraps on overflow. Because this uses the same fields as equals,
    // equal objects get equal hashes.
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
    h$ ^= (street == null) ? 0 : street.hashCode();
    h$ *= 1000003;
    h$ ^= (postcode == null) ? 0 : postcode.hashCode();
    h$ *= 1000003;
    h$ ^= (city == null) ? 0 : city.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : country.hashCode();
    h$ *= 1000003;
    h$ ^= (phonenumber == null) ? 0 : phonenumber.hashCode();
    h$ *= 1000003;
    h$ ^= (area == null) ? 0 : area.hashCode();
    return h$;
  }

  /**
   * Mutable builder with no synchronization. Setters store any value, including null for required
   * fields, and validation happens only in build().
   */
  static final class Builder extends CommandPartner.Builder {
    private Integer id;
    private String type;
    private String code;
    private String firstBusinessName;
    private String street;
    private String postcode;
    private String city;
    private String country;
    private String phonenumber;
    private String area;
    Builder() {
    }
    /**
     * Copies all ten values so a caller can change some of them and build again. The source object
     * is only read.
     */
    Builder(CommandPartner source) {
      this.id = source.id();
      this.type = source.type();
      this.code = source.code();
      this.firstBusinessName = source.firstBusinessName();
      this.street = source.street();
      this.postcode = source.postcode();
      this.city = source.city();
      this.country = source.country();
      this.phonenumber = source.phonenumber();
      this.area = source.area();
    }
    @Override
    public CommandPartner.Builder setId(Integer id) {
      this.id = id;
      return this;
    }
    @Override
    public CommandPartner.Builder setType(String type) {
      this.type = type;
      return this;
    }
    @Override
    public CommandPartner.Builder setCode(String code) {
      this.code = code;
      return this;
    }
    @Override
    public CommandPartner.Builder setFirstBusinessName(@Nullable String firstBusinessName) {
      this.firstBusinessName = firstBusinessName;
      return this;
    }
    @Override
    public CommandPartner.Builder setStreet(@Nullable String street) {
      this.street = street;
      return this;
    }
    @Override
    public CommandPartner.Builder setPostcode(@Nullable String postcode) {
      this.postcode = postcode;
      return this;
    }
    @Override
    public CommandPartner.Builder setCity(@Nullable String city) {
      this.city = city;
      return this;
    }
    @Override
    public CommandPartner.Builder setCountry(@Nullable String country) {
      this.country = country;
      return this;
    }
    @Override
    public CommandPartner.Builder setPhonenumber(@Nullable String phonenumber) {
      this.phonenumber = phonenumber;
      return this;
    }
    @Override
    public CommandPartner.Builder setArea(@Nullable String area) {
      this.area = area;
      return this;
    }
    @Override
    public CommandPartner build() {
      // Collects the names of every unset required field so one exception reports all of them. For
      // example, with only id set the message is "Missing required properties: type code".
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
      // Builder state is read at this moment, so later setter calls do not change the returned
      // value, and build() can be called again to make another instance.
      return new AutoValue_CommandPartner(
          this.id,
          this.type,
          this.code,
          this.firstBusinessName,
          this.street,
          this.postcode,
          this.city,
          this.country,
          this.phonenumber,
          this.area);
    }
  }

}
