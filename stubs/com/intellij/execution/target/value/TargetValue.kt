// Stands in for the IntelliJ Platform classes TargetValue and DeferredTargetValue, which the core jar lacks; only the
// members the plug-in uses.
package com.intellij.execution.target.value

import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import java.util.concurrent.atomic.AtomicInteger

/** A value with a local form and a form on the target, which may be known later. */
interface TargetValue<T> {
    val localValue: Promise<T>
    val targetValue: Promise<T>

    companion object {
        @JvmStatic
        fun <T> fixed(value: T): TargetValue<T> = object : TargetValue<T> {
            override val localValue: Promise<T> = AsyncPromise<T>().also { it.setResult(value) }
            override val targetValue: Promise<T> = localValue
        }

        /** The value with its two forms mapped. */
        @JvmStatic
        fun <T, R> map(value: TargetValue<T>, mapper: (T) -> R): TargetValue<R> = object : TargetValue<R> {
            override val localValue: Promise<R> = value.localValue.then(mapper)
            override val targetValue: Promise<R> = value.targetValue.then(mapper)
        }

        /** One value made from all the values' forms, once each is known. */
        @JvmStatic
        fun <T, R> composite(values: Collection<TargetValue<T>>, joiner: (Collection<T>) -> R): TargetValue<R> = object : TargetValue<R> {
            override val localValue: Promise<R> = all(values.map { it.localValue }).then(joiner)
            override val targetValue: Promise<R> = all(values.map { it.targetValue }).then(joiner)
        }

        private fun <T> all(promises: List<Promise<T>>): Promise<List<T>> {
            val result = AsyncPromise<List<T>>()
            val values = ArrayList<T?>(promises.map { null })
            val left = AtomicInteger(promises.size)
            if (promises.isEmpty()) result.setResult(emptyList())
            promises.forEachIndexed { i, promise ->
                promise.then { value ->
                    values[i] = value
                    @Suppress("UNCHECKED_CAST")
                    if (left.decrementAndGet() == 0) result.setResult(values as List<T>)
                }
            }
            return result
        }
    }
}

/** A target path resolved once the target exists. */
class DeferredTargetValue(localValue: String) : TargetValue<String> {
    override val localValue: Promise<String> = AsyncPromise<String>().also { it.setResult(localValue) }
    override val targetValue = AsyncPromise<String>()

    fun resolve(value: String) {
        targetValue.setResult(value)
    }
}
