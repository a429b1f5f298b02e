package pro.drabeno

/**
 * A script library of the project: its scripts ([ScriptFile2] rows, files or folders) and its roots ([LibraryRoot]
 * rows, each marked external where it lies outside every module).
 */
data class ScriptLibrary(
    @JvmField var name: String = "",
    @JvmField var scripts: MutableList<ScriptFile2> = ArrayList(),
    @JvmField var roots: MutableList<LibraryRoot> = ArrayList(),
) {
    /** A copy whose rows are copies too. */
    fun duplicate(): ScriptLibrary = ScriptLibrary(name, scripts.mapTo(ArrayList()) { it.copy() }, roots.mapTo(ArrayList()) { it.copy() })

    /** The roots, whose external flag is worked out when the libraries are applied. */
    fun targets(): List<LibraryRoot> = roots
}
