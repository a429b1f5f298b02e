package pro.drabeno

/** The companion of [BashWorkspaceStateComponent]. */
class StateCompanion(@Suppress("UNUSED_PARAMETER") marker: Any?)
