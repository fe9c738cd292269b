/*
 * Declares an empty final class with no fields or methods.
 */
package com.ld.common.ui.widget;

public final class WidgetHolder {}
