/*
 * Value type naming a script by a file system path or by a text label, with equality, hashing,
 * destructuring and copy built from both fields.
 */
package pro.drabeno.shell.runConfig

import java.nio.file.Path

class ScriptLocation(private val path: Path?, private val label: String?) {

    init {
        // a location is either a path or a label, never both
        if (path != null) {
            // check throws IllegalStateException when both fields are set; both null is still
            // allowed.
            check(label == null, { errorMessage })
        }
    }

    val hasPath: Boolean
        get() = path != null

    val pathOrNull: Path?
        get() = path

    val labelOrNull: String?
        get() = label

    fun describeOr(default: String): String {
        // The path wins over the label; the default is used only when both are null.
        return path?.toString() ?: label ?: default
    }

    operator fun component1(): Path? = path

    operator fun component2(): String? = label

    /**
     * Goes through the constructor, so a copy that sets both fields fails the same check.
     */
    fun copy(path: Path? = this.path, label: String? = this.label): ScriptLocation = ScriptLocation(path, label)

    override fun toString(): String {
        return path?.toString() ?: label ?: ""
    }

    override fun hashCode(): Int {
        return 31 * (path?.hashCode() ?: 0) + (label?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScriptLocation) return false

        if (path != other.path) return false
        if (label != other.label) return false

        return true
    }

    companion object {
        private val errorMessage: String = ""
    }
}
