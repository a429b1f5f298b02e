package pro.drabeno.shell.runConfig

import com.intellij.execution.PsiLocation
import com.intellij.psi.PsiElement
import pro.drabeno.shell.ShellRunSettings

class BashProLocation(val shellFile: ShellRunSettings, val element: PsiElement, val isExternal: Boolean = false) :
    PsiLocation<PsiElement>(element)
