package pro.drabeno.shell

/** What the frames, values, evaluator and value modifier ask of the debug process. */
interface DebugProcess {
    fun contextLoader(): FrameContextLoader

    /** Runs the evaluator's tasks. */
    fun getScope(): FrameContextLoader = contextLoader()

    /** Runs the value modifier's tasks. */
    fun getTaskRunner(): FrameContextLoader = contextLoader()

    /** Whether the globals the script did not set are shown too. */
    fun isVerbose(): Boolean = false

    /** The variables hidden from the globals: the shell's own. */
    fun ignoredNames(): Map<String, Boolean> = emptyMap()
}
