/*
 * Seven constants, AUTO, NONE and five provider or contact choices, naming login options.
 */
package com.ld.login;

public enum LoginMethod {
    AUTO,
    NONE,
    FACEBOOK,
    GOOGLE,
    LINE,
    EMAIL,
    MOBILE
}
