package pro.drabeno.shell

import com.intellij.openapi.vfs.StandardFileSystems
import com.intellij.xdebugger.frame.XNavigatable
import com.intellij.xdebugger.impl.XSourcePositionImpl

/** The line of the file the variable was listed at where it is first assigned or declared, if any. */
internal fun computePosition(value: ShellDebugValue, inline: Boolean, navigatable: XNavigatable) {
    val file = value.descriptor.sourcePath?.let { StandardFileSystems.local().findFileByPath(it) }
    val name = Regex.escape(value.descriptor.variableName())
    val assignment = Regex("""(^|[\s;(])($name(\[[^\]]*])?\+?=|(local|declare|typeset|readonly|export)(\s+-\w+)*\s+$name\b)""")
    val line = file?.let { String(it.contentsToByteArray(), it.charset).lines().indexOfFirst { text -> assignment.containsMatchIn(text) } } ?: -1
    if (line >= 0 || !inline) navigatable.setSourcePosition(XSourcePositionImpl.create(file, line))
}
