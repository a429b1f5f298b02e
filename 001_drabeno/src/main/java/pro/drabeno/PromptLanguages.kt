package pro.drabeno

import com.intellij.psi.tree.IFileElementType

/** The zsh language, a dialect on the Bash language. */
object PromptLanguages : BashLanguageBase("Zsh", "Zsh", BashLanguage, "text/x-zsh") {
    @JvmField
    val LANGUAGE: BashLanguageBase = this

    @JvmField
    val language: BashLanguageBase = this

    /** The language whose syntax errors are shown whatever the settings say. */
    @JvmField
    val ALWAYS_HIGHLIGHTED: BashLanguageBase = BashLanguage

    private val fileNode by lazy { BashFileElementType(this) }

    override fun getDisplayName(): String = "Zsh"

    override fun getFileElementType(): IFileElementType = fileNode
}
