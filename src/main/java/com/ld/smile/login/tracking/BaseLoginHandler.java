/*
 * An empty abstract class that declares no members, so it can only be used as a supertype.
 */
package com.ld.smile.login.tracking;

public abstract class BaseLoginHandler {
}
