package pro.drabeno.shell

import com.intellij.openapi.util.TextRange

/** A place of an injected fragment: a range inside its host, and the text that goes before and after it. */
data class ShellRange(val range: TextRange, val prefix: String, val suffix: String)
