package pro.drabeno

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.maddyhome.idea.copyright.CopyrightProfile
import com.maddyhome.idea.copyright.psi.UpdateCopyrightsProvider

/** Gives the copyright updater of shell script files. */
class BashFileCopyrightProvider : UpdateCopyrightsProvider() {
    /**
     * The base file type is ignored, and the module, which may be null, goes to the updater
     * unchanged.
     */
    override fun createInstance(project: Project, module: Module?, file: VirtualFile, base: FileType?, options: CopyrightProfile) =
        BashFileCopyrightUpdater(project, module, file, options)
}
