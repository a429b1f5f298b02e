package pro.drabeno

/** A row of a script library's roots table: a file or folder (the files under it where recursive), external where it lies outside every module. */
data class LibraryRoot @JvmOverloads constructor(
    @JvmField var systemIndependentPath: String = "",
    @JvmField var recursive: Boolean = false,
    @JvmField var external: Boolean = false,
) : ToggleItem {
    override fun getPath(): String = systemIndependentPath

    override fun isRecursive(): Boolean = recursive

    override fun setRecursive(recursive: Boolean) {
        this.recursive = recursive
    }
}
