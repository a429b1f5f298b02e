/*
 * Property delegate that keeps a nullable value in an AtomicReference; every read or write of the
 * delegated property calls its get or set.
 */
package pro.drabeno

import java.util.concurrent.atomic.AtomicReference

import kotlin.reflect.KProperty

class AtomicDelegate<T>(initial: T? = null) {
    private val value = AtomicReference(initial)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T?) {
        value.set(newValue)
    }
}
