package pro.drabeno

import com.intellij.openapi.project.Project

/** Runs a block of changes of an open project (what `runWithoutPostprocessFormatting` hands to the reformatting aspect). */
class FormattingRunnable(private val project: Project, private val block: () -> Unit) : Runnable {
    override fun run() {
        if (!project.isDisposed) block()
    }
}
