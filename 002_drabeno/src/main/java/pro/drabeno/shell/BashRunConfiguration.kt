package pro.drabeno.shell

import com.intellij.openapi.util.io.FileUtil
import pro.drabeno.ShellType

/** One installed shell interpreter: its kind and its executable's path, a row of the interpreters table. */
data class BashRunConfiguration(
    @JvmField var type: ShellType? = null,
    @JvmField var systemIndependentPath: String = "",
) {
    fun presentablePath(): String = FileUtil.toSystemDependentName(systemIndependentPath)
}
