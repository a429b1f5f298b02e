package pro.drabeno

/** What a tree walk does after visiting an element: descend into it, pass over its children, or end the walk. */
enum class DebugStep {
    StepInto,
    StepOver,
    Stop
}
