/*
 * An empty final class: it declares no fields or methods.
 */
package com.ld.common.ext;

public final class EmptyExtensionA {
}
