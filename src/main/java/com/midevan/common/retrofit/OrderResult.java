package com.midevan.common.retrofit;

/**
 * Reply of the order endpoint; data is null when the server sends none.
 */
public class OrderResult {
    public OrderDetailsResult data;
}
