package pro.drabeno.shell.runConfig

private class ForwardStringLambda(private val handler: BashRuntimeConfiguration) : (String) -> Unit {
    fun forward(path: String) {
        handler.setZshPath(path)
    }

    override fun invoke(p1: String) {
        forward(p1)
    }
}
