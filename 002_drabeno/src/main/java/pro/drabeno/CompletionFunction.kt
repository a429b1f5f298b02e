package pro.drabeno

import org.jetbrains.concurrency.AsyncPromise

/** Completes the promise as a future completed: with its error where it has one, else with its value. */
internal class CompletionFunction<T>(private val promise: AsyncPromise<T>) : (T?, Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T?, error: Throwable?) {
        if (error != null) promise.setError(error) else promise.setResult(value as T)
    }
}
