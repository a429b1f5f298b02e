package pro.drabeno

import com.intellij.ide.util.PsiNavigationSupport
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement

/** Opens an element's file in the editor at the element, through the host's navigation support. */
object ElementNavigator {
    fun navigate(project: Project, element: PsiElement) {
        val file = element.containingFile?.virtualFile ?: return
        PsiNavigationSupport.getInstance().createNavigatable(project, file, element.textOffset).navigate(true)
    }
}
