/*
 * Gives each thread its own java.util.Random, created on that thread's first read of random, so
 * threads never share one generator instance.
 */
package app.random

import java.util.Random

/**
 * 随机数生成器，使用线程级局部变量存储Random
 */
class SafeRandom: RandomSource() {

    private val storage = RandomThreadLocal()

    override val random: Random
        get() = storage.get()

    /**
     * 线程局部变量，为随机数单独分配空间
     */
    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
