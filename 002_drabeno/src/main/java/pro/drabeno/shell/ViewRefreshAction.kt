package pro.drabeno.shell

/** Initializes the session's breakpoints and rebuilds the debugger views. */
internal class ViewRefreshAction(private val owner: ShellDebugProcess) : () -> Unit {

    override fun invoke() {
        refreshViews()
    }

    private fun refreshViews() {
        owner.session.initBreakpoints()
        owner.session.rebuildViews()
    }
}
