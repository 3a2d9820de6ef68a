/*
 * Immutable value implementation of MyScmActivity. id and code must be non-null; initialClient and
 * name are optional. The initialClient accessor is exposed to Jackson under the JSON name inicli
 * rather than its method name, while the other accessors keep their own names. Instances come only
 * from the nested Builder, whose build() rejects a missing id or code before the private
 * constructor runs. equals and hashCode use all four fields.
 */
package com.pribeno.myscmmobile.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_MyScmActivity extends MyScmActivity {

  private final Integer id;
  private final String code;
  private final String initialClient;
  private final String name;

  private AutoValue_MyScmActivity(
      Integer id,
      String code,
      @Nullable String initialClient,
      @Nullable String name) {
    // Guards the constructor directly. Through build() these checks cannot fail, because it throws
    // first.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    this.initialClient = initialClient;
    this.name = name;
  }

  @JsonProperty("id")
  @Override
  public Integer id() {
    return id;
  }

  @JsonProperty("code")
  @Override
  public String code() {
    return code;
  }

  @JsonProperty("inicli")
  @Nullable
  @Override
  public String initialClient() {
    return initialClient;
  }

  @JsonProperty("name")
  @Nullable
  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "MyScmActivity{"
        + "id=" + id + ", "
        + "code=" + code + ", "
        + "initialClient=" + initialClient + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MyScmActivity) {
      MyScmActivity that = (MyScmActivity) o;
      // The other side may be any MyScmActivity subclass, so its values are read through
      // accessors. Null-safe comparison applies only to the two optional fields.
      return (this.id.equals(that.id()))
          && (this.code.equals(that.code()))
          && ((this.initialClient == null) ? (that.initialClient() == null) : this.initialClient.equals(that.initialClient()))
          && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-then-XOR fold over id, code, initialClient and name, in that order. A null
    // field contributes 0 after its multiply step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= code.hashCode();
    h$ *= 1000003;
    h$ ^= (initialClient == null) ? 0 : initialClient.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    return h$;
  }

  static final class Builder extends MyScmActivity.Builder {
    private Integer id;
    private String code;
    private String initialClient;
    private String name;
    Builder() {
    }
    /**
     * Copies every field so one or two can be changed before build() makes a new instance.
     */
    Builder(MyScmActivity source) {
      this.id = source.id();
      this.code = source.code();
      this.initialClient = source.initialClient();
      this.name = source.name();
    }
    @Override
    public MyScmActivity.Builder setId(Integer id) {
      this.id = id;
      return this;
    }
    @Override
    public MyScmActivity.Builder setCode(String code) {
      this.code = code;
      return this;
    }
    @Override
    public MyScmActivity.Builder setInitialClient(@Nullable String initialClient) {
      this.initialClient = initialClient;
      return this;
    }
    @Override
    public MyScmActivity.Builder setName(@Nullable String name) {
      this.name = name;
      return this;
    }
    @Override
    public MyScmActivity build() {
      // With neither required field set, the message is "Missing required properties: id code".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.code == null) {
        missing += " code";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MyScmActivity(
          this.id,
          this.code,
          this.initialClient,
          this.name);
    }
  }

}
