package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType
import kotlin.math.min

class BashLexer(val language: BashLanguageBase = BashLanguages.DEFAULT, private val batsCoreEnabled: Boolean = true) : LexerBase() {
    private var buffer: CharSequence? = null
    private var bufferStartOffset: Int = 0
    private var bufferEndOffset: Int = 0

    private var chars = CodePointCursor("", 0, 0)

    // State used for highlighting
    private var tokenType: IElementType? = null
    private var tokenStart: Int = 0
    private var tokenEnd: Int = 0

    private val lexerState = ParserBuilderState { chars.data.toString() }

    private val isZsh = language === ShellDialects.ZSH

    override fun getState(): Int {
        return if (chars.eof()) 0 else lexerState.ideState()
    }

    override fun start(buffer: CharSequence, bufferStartOffset: Int, bufferEndOffset: Int, initialState: Int) {
        if (initialState != 0) {
            throw IllegalStateException(decryptString(17419, 24152) + initialState)
        }

        if (bufferStartOffset > 0 && LexerLogger.LOG.isDebugEnabled) {
            LexerLogger.LOG.debug(decryptString(17420, -28550) + bufferStartOffset + decryptString(17412, -23510) + bufferEndOffset + decryptString(17410, -15938) + buffer.length)
        }

        this.buffer = buffer
        this.bufferStartOffset = bufferStartOffset
        this.bufferEndOffset = bufferEndOffset

        lexerState.reset()
        chars = CodePointCursor(buffer, bufferStartOffset, bufferEndOffset)
        chars.consumeLineCont()

        if (bufferStartOffset == bufferEndOffset) {
            tokenType = null
            tokenStart = 0
            tokenEnd = 0
        } else {
            tokenType = TokenType.BAD_CHARACTER
            tokenStart = bufferStartOffset
            populateToken()
            tokenEnd = min(bufferEndOffset, chars.index + chars.currentCharCount())
        }
    }

    override fun getTokenType(): IElementType? {
        return tokenType
    }

    override fun getTokenStart(): Int {
        return tokenStart
    }

    override fun getTokenEnd(): Int {
        return tokenEnd
    }

    override fun getBufferSequence(): CharSequence {
        return buffer ?: throw IllegalStateException(decryptString(17411, 18095))
    }

    override fun getBufferEnd(): Int {
        return bufferEndOffset
    }

    override fun advance() {
        if (tokenEnd >= bufferEndOffset || !chars.hasNext()) {
            tokenType = null
            tokenStart = 0
            tokenEnd = 0
        } else {
            tokenType = TokenType.BAD_CHARACTER

            chars.next()
            tokenStart = chars.index
            chars.consumeLineCont()
            populateToken()
            tokenEnd = min(bufferEndOffset, chars.index + chars.currentCharCount())
        }
    }
}
