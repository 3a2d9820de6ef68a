/*
 * Four error kinds, each bound to a fixed integer code that getCode returns.
 */
package com.pribeno.myscmmobile.model;

public enum ErrorType {
    TIMEOUT(0),
    INTERNAL(1),
    NETWORK(2),
    SERVER(3);

    private final Integer code;

    ErrorType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
