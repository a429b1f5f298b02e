package pro.drabeno;

/**
 * What a tree walk does after visiting an element: go into its children, skip them, or stop the walk.
 */
public enum TraversalAction {
    StepInto,
    StepOver,
    Stop
}
