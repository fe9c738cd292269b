/*
 * Wraps an optional user agent, where null means none was given.
 */
package com.ld.game.service

data class Extra(val userAgent: UserAgent?)
