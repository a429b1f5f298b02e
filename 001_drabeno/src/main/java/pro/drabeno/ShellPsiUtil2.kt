package pro.drabeno

import com.intellij.lang.injection.InjectedLanguageManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiComment
import com.intellij.psi.PsiNamedElement
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.util.PsiTreeUtil

object ShellPsiUtil2 {
    /** The dialect the script is written in, or null for a file of no shell. */
    @JvmStatic
    fun dialectOf(file: PsiFile): ShellDialect2? = (file as? BashFile)?.shell

    /** Whether the file is a fragment injected into a host element of another file. */
    @JvmStatic
    fun isInjectedFile(file: PsiFile): Boolean = InjectedLanguageManager.getInstance(file.project).isInjectedFragment(file)

    /** Whether the element is a single line break: a line-feed token, or the whitespace the parser makes of one. */
    @JvmStatic
    fun isMatch(element: PsiElement): Boolean =
        (element is PsiWhiteSpace || PsiTreeHelper2.hasType(element, ShellTokenTypes.LINE_FEED)) && element.text == "\n"

    /** Whether a leaf is skipped like whitespace when looking for the code before the caret: a comment. */
    @JvmStatic
    fun isIgnorable(element: PsiElement): Boolean = element is PsiComment

    /**
     * Whether a closing brace that Enter adds before the element goes in front of it: the element closes an enclosing
     * construct (a reserved word such as `fi` or `done`, or a `)`), so the brace must come first.
     */
    @JvmStatic
    fun shouldInsertBraceAtStart(element: PsiElement): Boolean =
        element.firstChild == null && element.text in setOf("fi", "done", "esac", "then", "do", "else", "elif", ")", ";;")

    /** Whether the annotator leaves the file's variables plain. Nothing in the sources tells which files are: none is. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun isExcluded(file: PsiFile): Boolean = false

    /** Whether the file is a shell script written for one of the dialects. */
    @JvmStatic
    fun isOfDialect(file: PsiFile, dialects: Array<ShellDialect2>): Boolean = (file as? BashFile)?.shell in dialects
}

/** Whether the file is a fragment injected into a host element of another file. */
fun PsiFile.isInjected(): Boolean = ShellPsiUtil2.isInjectedFile(this)

/** The nearest named element around this one, such as the function or Bats test it stands in. */
fun PsiElement.findParentNamedElement(): PsiNamedElement? = PsiTreeUtil.getParentOfType(this, PsiNamedElement::class.java)
