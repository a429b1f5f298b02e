package pro.drabeno

import com.intellij.psi.tree.IElementType

/**
 * A heredoc waiting for its content. A marker with quotes or backslashes takes its content
 * literally; its end line is the marker without them.
 */
class HeredocInfo(marker: HeredocMarker) {
    private val ignoreTabs: Boolean = marker.ignoreTabs

    val allowSubstitutions: Boolean = marker.text.none { it == '\'' || it == '"' || it == '\\' }

    private val endMarker: String = marker.text.filterNot { it == '\'' || it == '"' || it == '\\' }

    val contentElementType: IElementType = ShellTokenTypes.HEREDOC_CONTENT

    fun getIgnoreTabs(): Boolean = ignoreTabs

    fun isValidEndMarker(line: CharSequence): Boolean =
        (if (ignoreTabs) line.trimStart('\t') else line).contentEquals(endMarker)
}
