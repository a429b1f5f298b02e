package pro.drabeno

/** The state [BashWorkspaceStateComponent] keeps in the project's workspace file; nothing in the plug-in sets a value in it yet. */
class WorkspaceState {
    fun copyFrom(@Suppress("UNUSED_PARAMETER") other: WorkspaceState) {}
}
