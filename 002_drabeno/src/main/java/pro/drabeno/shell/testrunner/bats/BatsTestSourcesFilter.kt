/*
 * Decides which Bash-type files the IDE treats as test sources: the file from
 * BatsResources.BatsCore.findFile() always counts, other Bash-type files count only when the Bats
 * detector accepts their PSI, and other file types never count.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.TestSourcesFilter
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager

import pro.drabeno.BashFileType2
import pro.drabeno.shell.BatsResources

class BatsTestSourcesFilter : TestSourcesFilter() {

    override fun isTestSource(file: VirtualFile, project: Project): Boolean {
        if (file.fileType is BashFileType2) {
            if (file == BatsResources.BatsCore.findFile()) {
                return true
            } else {
                // PSI lookup and inspection need a read lock, so the check runs inside a read
                // action.
                return ReadAction.compute<Boolean, RuntimeException> {
                    isTestFile(project, file)
                }
            }
        } else {
            return false
        }
    }

    private fun isTestFile(project: Project, file: VirtualFile): Boolean {
        // A file with no PSI yields false.
        return PsiManager.getInstance(project).findFile(file)?.let { BatsFileDetector.isBatsFile(it) } ?: false
    }
}
