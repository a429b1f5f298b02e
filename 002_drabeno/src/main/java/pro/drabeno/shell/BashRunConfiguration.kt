package pro.drabeno.shell

import com.intellij.openapi.util.io.FileUtil

/**
 * One installed shell interpreter: its kind, its executable's path, its arguments, how paths are mapped for it and whether
 * the run marker's menu offers it, a row of the interpreters table; scripts can be run with it from their context. 001
 * calls it `ShellRunSettings`.
 */
data class BashRunConfiguration @JvmOverloads constructor(
    @JvmField var type: InterpreterShellType = InterpreterShellType.None,
    @JvmField var systemIndependentPath: String = "",
    @JvmField var args: String = "",
    @JvmField var pathMapping: ExecutionMode = ExecutionMode.Automatic,
    @JvmField var showInMenu: Boolean = true,
) {
    fun presentablePath(): String = FileUtil.toSystemDependentName(systemIndependentPath)
}
