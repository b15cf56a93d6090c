package com.cyvano.vpn.http.api.model.auth;

/**
 * Error body of the VPN API: {"code": int, "message": string}.
 */
public class ResponseError {
    private int code;
    private String message;

    public ResponseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int a() {
        return code;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
