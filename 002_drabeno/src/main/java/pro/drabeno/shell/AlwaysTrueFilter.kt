/*
 * A predicate over run configurations that accepts every configuration unconditionally.
 */
package pro.drabeno.shell

internal object AlwaysTrueFilter : (BashRunConfiguration) -> Boolean {

    override fun invoke(config: BashRunConfiguration): Boolean {
        return true
    }
}
