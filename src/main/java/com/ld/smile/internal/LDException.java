package com.ld.smile.internal;

/**
 * The SDK's error: a message and an error code (-1 when the cause gives none). Java getters, so
 * Kotlin reads them as code/errorCode and subclasses override getErrorCode().
 */
public class LDException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final int code;

    public LDException() {
        this(-1, null);
    }

    public LDException(String message) {
        this(-1, message);
    }

    public LDException(Integer code, String message) {
        super(message);
        this.code = code == null ? -1 : code;
    }

    public LDException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = -1;
    }

    public int getErrorCode() {
        return code;
    }

    public int getCode() {
        return getErrorCode();
    }

    @Override
    public String toString() {
        return getMessage() + " : " + getErrorCode();
    }
}
