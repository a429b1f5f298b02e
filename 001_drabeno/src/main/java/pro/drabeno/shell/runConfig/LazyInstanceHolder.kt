/*
 * Exposes a property that reads the LazyRegistry delegate's value on every access.
 */
package pro.drabeno.shell.runConfig

object LazyInstanceHolder {
    val instance get() = LazyRegistry.instanceDelegate().value
}
