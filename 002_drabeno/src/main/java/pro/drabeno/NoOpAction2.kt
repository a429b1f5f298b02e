/*
 * Does nothing when invoked, for places that need a () -> Unit callback.
 */
package pro.drabeno

internal object NoOpAction2 : () -> Unit {
    override fun invoke() { }
}
