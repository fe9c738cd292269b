// Stand-in for Google UMP's FormError (com.google.android.ump): why a consent request or form failed.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) { this.errorCode = errorCode; this.message = message; }
    public int getErrorCode() { return errorCode; }
    public String getMessage() { return message; }
    @Override public String toString() { return errorCode + ": " + message; }
}
