/*
 * Declares an empty final class with no fields or methods.
 */
package com.ld.common.utils;

public final class UtilsHolder {}
