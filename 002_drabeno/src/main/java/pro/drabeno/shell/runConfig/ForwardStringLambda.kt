/*
 * Function object that stores each received string as the handler's zshPath.
 */
package pro.drabeno.shell.runConfig

private class ForwardStringLambda(private val handler: BashProRuntimeConfiguration) : (String) -> Unit {
    fun forward(path: String) {
        handler.zshPath = path
    }

    override fun invoke(p1: String) {
        forward(p1)
    }
}
