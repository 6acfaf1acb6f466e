package app.util4

import com.google.gson.Gson
import kotlin.LazyThreadSafetyMode

/**
 * 全局Gson
 */
val gson: Gson = Gson()

/**
 * 线程不安全的延迟加载
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
