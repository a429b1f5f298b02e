/*
 * Holds a shared logger registered under BashLexer's class, which Java reaches as a static field.
 */
package pro.drabeno

import com.intellij.openapi.diagnostic.Logger

object LexerLogger {
    @JvmField
    val LOG: Logger = Logger.getInstance(BashLexer::class.java)
}
