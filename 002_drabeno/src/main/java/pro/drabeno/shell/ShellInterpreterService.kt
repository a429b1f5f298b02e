package pro.drabeno.shell

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.io.FileUtil
import pro.drabeno.ShellType
import java.io.File

/** Finds the shell interpreters installed on this machine. */
class ShellInterpreterService {
    /** Of each interpreter that runs a kind of the table ([InterpreterShellType]), the first executable that one of its names gives on the PATH. */
    fun findInterpreters(@Suppress("UNUSED_PARAMETER") project: Project): MutableList<BashRunConfiguration> {
        val dirs = (System.getenv("PATH") ?: "").split(File.pathSeparator).filter { it.isNotEmpty() }
        return ShellType.entries.mapNotNullTo(ArrayList()) { type ->
            val kind = InterpreterShellType.entries.firstOrNull { it.dialect == type.dialect } ?: return@mapNotNullTo null
            type.names.firstNotNullOfOrNull { name -> dirs.map { File(it, name) }.firstOrNull { it.isFile && it.canExecute() } }
                ?.let { BashRunConfiguration(kind, FileUtil.toSystemIndependentName(it.path)) }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): ShellInterpreterService = ApplicationManager.getApplication().getService(ShellInterpreterService::class.java)
    }
}
