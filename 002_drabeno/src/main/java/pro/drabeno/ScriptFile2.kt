package pro.drabeno

/** A row of a script library's scripts table: a file or folder (the scripts under it where recursive). */
data class ScriptFile2 @JvmOverloads constructor(
    @JvmField var systemIndependentPath: String = "",
    @JvmField var recursive: Boolean = false,
) : ToggleItem {
    override fun getPath(): String = systemIndependentPath

    override fun isRecursive(): Boolean = recursive

    override fun setRecursive(recursive: Boolean) {
        this.recursive = recursive
    }
}
