package com.midevan.common.retrofit;

/**
 * The payment request fields of an order, as the WeChat PayReq takes them.
 */
public class OrderDetailsResult {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
