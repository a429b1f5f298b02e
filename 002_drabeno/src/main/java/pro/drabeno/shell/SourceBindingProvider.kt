package pro.drabeno.shell

/**
 * Creates [ShellSourceBindings] for the captured debug process.
 */
internal class SourceBindingProvider(
    private val debugProcess: ShellDebugProcess
) : () -> ShellSourceBindings {

    override fun invoke(): ShellSourceBindings =
        ShellSourceBindings(debugProcess as DebugProcessBase, SourceBindingEngine::class.java)
}
