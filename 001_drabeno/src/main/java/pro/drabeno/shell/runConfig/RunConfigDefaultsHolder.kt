/*
 * Exposes defaults, calling RunConfigHelper.create() again on each read.
 */
package pro.drabeno.shell.runConfig

object RunConfigDefaultsHolder {
    val defaults get() = RunConfigHelper.create()
}
