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
    public int getCode() {
        return code;
    }

    /** The error message. */
    public String getMessage() {
        return message;
    }
}
