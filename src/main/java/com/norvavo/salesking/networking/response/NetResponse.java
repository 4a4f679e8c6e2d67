/*
 * Gson maps the three JSON fields onto this typed holder.
 */
package com.norvavo.salesking.networking.response;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a backend answer: {"status_code": "0000", "status_msg": "...", "data": ...}.
 */
public class NetResponse<T> {

    @SerializedName("status_code")
    private String statusCode;
    @SerializedName("status_msg")
    private String message;
    @SerializedName("data")
    private T data;

    /**
     * Compares from the constant side, so a missing status_code gives false instead of throwing.
     */
    public boolean isSuccess() {
        return StatusCode.SUCCESS.equals(statusCode);
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
