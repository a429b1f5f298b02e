// Stands in for the IntelliJ Platform classes Promise and AsyncPromise, which the core jar lacks; only the members the
// plug-in uses.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** A value that becomes known later. */
interface Promise<T> {
    fun <R> then(done: (T) -> R): Promise<R>

    fun blockingGet(timeout: Int, timeUnit: TimeUnit): T?

    fun blockingGet(timeout: Int): T? = blockingGet(timeout, TimeUnit.MILLISECONDS)
}

/** A promise that is set by hand. */
open class AsyncPromise<T> : Promise<T> {
    private val future = CompletableFuture<T>()

    fun setResult(value: T) {
        future.complete(value)
    }

    open fun setError(error: Throwable): Boolean = future.completeExceptionally(error)

    override fun <R> then(done: (T) -> R): Promise<R> {
        val next = AsyncPromise<R>()
        future.whenComplete { value, error -> if (error != null) next.setError(error) else next.setResult(done(value)) }
        return next
    }

    override fun blockingGet(timeout: Int, timeUnit: TimeUnit): T? =
        if (future.isDone) future.get() else future.get(timeout.toLong(), timeUnit)
}
