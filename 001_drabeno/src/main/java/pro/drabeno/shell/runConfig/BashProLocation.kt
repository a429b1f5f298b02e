/*
 * Wraps a PSI element as a location tied to a Bash run configuration, optionally flagged as
 * external.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.PsiLocation
import com.intellij.psi.PsiElement
import pro.drabeno.shell.BashRunConfiguration

class BashProLocation @JvmOverloads constructor(val shellFile: BashRunConfiguration, val element: PsiElement, val isExternal: Boolean = false) :
    PsiLocation<PsiElement>(element)
