/*
 * Supplies a cached list of source paths for a shell file. The list is read from the file's lines
 * for the source-path request, and the file itself is registered as the cached result's
 * dependency. Two providers are equal, and hash alike, when they have the same target file.
 * toString prepends a label that is computed once, when the file is loaded.
 */
package pro.drabeno

import com.intellij.psi.util.CachedValueProvider

private val labelPrefix: String = decodeLabel()

internal class SourcePathsProvider(private val target: BashFile) : CachedValueProvider<List<String>> {

    override fun compute(): CachedValueProvider.Result<List<String>> {
        val sourcePathsString = target.getLines(CompletionRequest.SourcePath, false)

        return CachedValueProvider.Result.create(sourcePathsString, target)
    }

    fun copy(target: BashFile = this.target): SourcePathsProvider = SourcePathsProvider(target)

    override fun toString(): String = labelPrefix + target

    override fun hashCode(): Int = target.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourcePathsProvider) return false

        if (target != other.target) return false

        return true
    }
}

/**
 * Builds the label by XORing each character with a key that repeats every seven positions, then
 * interns the result.
 */
private fun decodeLabel(): String {
    val chars = "".toCharArray()
    val length = chars.size
    var i = 0
    while (i < length) {
        val key = when (i % 7) {
            0 -> 3
            1 -> 57
            2 -> 4
            3 -> 40
            4 -> 55
            5 -> 43
            else -> 24
        }
        chars[i] = (chars[i].code xor (51 xor key)).toChar()
        i++
    }
    return String(chars).intern()
}
