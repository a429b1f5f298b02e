// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target.value

import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise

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
