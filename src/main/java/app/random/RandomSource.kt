package app.random

import java.util.Random

/**
 * A kotlin.random.Random that draws every value from the java.util.Random a subclass hands in
 * through [random] (SafeRandom gives one per thread).
 */
abstract class RandomSource : kotlin.random.Random() {

    abstract val random: Random

    override fun nextBits(bitCount: Int): Int =
        random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = random.nextInt()

    override fun nextInt(until: Int): Int = random.nextInt(until)

    override fun nextLong(): Long = random.nextLong()

    override fun nextBoolean(): Boolean = random.nextBoolean()

    override fun nextDouble(): Double = random.nextDouble()

    override fun nextFloat(): Float = random.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        random.nextBytes(array)
        return array
    }
}
