package pro.drabeno

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.util.siblings
import com.maddyhome.idea.copyright.CopyrightProfile
import com.maddyhome.idea.copyright.psi.UpdatePsiFileCopyright

class BashFileCopyrightUpdater(project: Project, module: Module?, file: VirtualFile, defaultProfile: CopyrightProfile) : UpdatePsiFileCopyright(project, module, file, defaultProfile) {
    override fun accept() = file is BashFile

    override fun scanFile() {
        // accept has already ensured this is a BashFile, so the cast holds.
        val bashFile = file as BashFile
        val firstBlock = bashFile.firstBlock
        if (firstBlock != null) {
            // A leading block is both the first and the last element of the range.
            checkComments(firstBlock, firstBlock, true)
        } else {
            // without a leading block, the copyright range starts after the shebang line
            val start = bashFile.shebangComment?.nextSibling
            // siblings() starts at start itself, so leading whitespace is skipped and the range
            // ends at the first non-whitespace element. With no shebang both bounds are null.
            checkComments(start, start?.siblings()?.dropWhile(WhitespacePredicate)?.firstOrNull(), true)
        }
    }
}
