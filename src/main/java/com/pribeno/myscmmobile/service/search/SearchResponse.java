/*
 * Jackson fills the fields from the "code" and "orders" keys; when a key is absent, code stays 0
 * and orders stays null.
 */
package com.pribeno.myscmmobile.service.search;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pribeno.myscmmobile.model.Order;

import java.util.List;

/**
 * Body of an order search ("space=order").
 */
public class SearchResponse {

    @JsonProperty("code")
    private int code;

    @JsonProperty("orders")
    private List<Order> orders;

    public int getCode() {
        return code;
    }

    public List<Order> getOrders() {
        return orders;
    }
}
