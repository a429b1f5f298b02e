package pro.drabeno

import com.intellij.psi.tree.IFileElementType

/** The Bash language: the base of every shell dialect the plug-in parses. */
object BashLanguage : BashLanguageBase("Bash", "Bash", null, "application/x-sh", "text/x-sh") {
    @JvmField
    val LANGUAGE: BashLanguageBase = this

    private val fileNode by lazy { object : BashFileElementBase("BASH_FILE", this) {} }

    override fun getDisplayName(): String = "Bash"

    override fun getFileElementType(): IFileElementType = fileNode
}
