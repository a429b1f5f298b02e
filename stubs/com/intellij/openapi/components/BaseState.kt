// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.components

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A settings bean whose properties are declared by delegation: each delegate holds its value and its default. */
abstract class BaseState {
    private class Stored<T>(var value: T) : ReadWriteProperty<BaseState, T> {
        override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

        override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
            this.value = value
        }
    }

    protected fun string(defaultValue: String? = null): ReadWriteProperty<BaseState, String?> = Stored(defaultValue)

    protected fun <T> property(defaultValue: T): ReadWriteProperty<BaseState, T> = Stored(defaultValue)

    protected fun <T : Any> property(): ReadWriteProperty<BaseState, T?> = Stored(null)

    protected fun <T : Enum<*>?> enum(defaultValue: T): ReadWriteProperty<BaseState, T> = Stored(defaultValue)

    protected fun <T> list(): ReadWriteProperty<BaseState, MutableList<T>> = Stored(ArrayList())

    protected fun <K, V> linkedMap(): ReadWriteProperty<BaseState, MutableMap<K, V>> = Stored(LinkedHashMap())
}
