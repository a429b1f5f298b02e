package pro.drabeno.shell

import com.intellij.openapi.fileTypes.FileType
import pro.drabeno.BashFileType

/** Debugger expressions are typed in Bash. */
class BashDebuggerEditorsProvider : com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider() {
    override fun getFileType(): FileType = BashFileType
}
