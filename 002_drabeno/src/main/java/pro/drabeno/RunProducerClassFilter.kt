/*
 * Accepts a run configuration producer only if its runtime class name exactly equals className, so
 * subclasses fail.
 */
package pro.drabeno

import com.intellij.execution.actions.RunConfigurationProducer

object RunProducerClassFilter : (RunConfigurationProducer<*>) -> Boolean {
    private const val className = ""

    override fun invoke(configuration: RunConfigurationProducer<*>): Boolean {
        return configuration.javaClass.name == className
    }
}
