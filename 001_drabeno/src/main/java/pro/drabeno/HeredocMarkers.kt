package pro.drabeno

import com.intellij.psi.PsiElement

/** Heredoc markers as the end line must repeat them. */
object HeredocMarkers {
    /** The marker's text without its quotes and backslashes, the form its end line takes. */
    @JvmStatic
    fun markerText(marker: PsiElement): String = marker.text.filterNot { it == '\'' || it == '"' || it == '\\' }
}
