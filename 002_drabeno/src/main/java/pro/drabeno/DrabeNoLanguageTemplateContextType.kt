package pro.drabeno

import com.intellij.codeInsight.template.TemplateActionContext
import com.intellij.psi.PsiComment
import com.intellij.psi.util.PsiTreeUtil

/** The live-template context of shell scripts: at any element of a shell file but a comment. */
class DrabeNoLanguageTemplateContextType : BaseTemplateContextType("SHELL_SCRIPT", "Shell script") {
    override fun isInContext(templateActionContext: TemplateActionContext): Boolean {
        val file = templateActionContext.file as? BashFile ?: return false
        val offset = templateActionContext.startOffset
        val element = file.findElementAt(if (offset > 0 && offset == file.textLength) offset - 1 else offset) ?: return false
        return PsiTreeUtil.getParentOfType(element, PsiComment::class.java, false) == null
    }
}
