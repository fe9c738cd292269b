/*
 * Lets Kotlin's Random draw from ThreadLocalRandom; the suppression allows extending the internal
 * AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * 兼容ThreadLocalRandom
 */
internal class ThreadLocalRandomImpl : AbstractPlatformRandom() {
    /**
     * A getter, not a stored value, so each call uses the calling thread's own generator.
     */
    override val impl: Random get() = ThreadLocalRandom.current()
    public override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    public override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)
    public override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
    public override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)
}
