/*
 * Member-less marker annotation; both retention settings are SOURCE, so it never reaches class
 * files.
 */
package com.ld.common.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface EventSourceAnnotation {
}
