/*
 * When invoked, reformats the given shell file through the project's code style manager, passing
 * false as the second argument.
 */
package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.psi.codeStyle.CodeStyleManager

internal class ReformatAction(private val project: Project, private val element: BashFile) : () -> Unit {
    override fun invoke() {
        CodeStyleManager.getInstance(project).reformat(element, false)
    }
}
