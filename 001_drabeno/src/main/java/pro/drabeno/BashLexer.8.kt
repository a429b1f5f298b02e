package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType

class BashLexer : LexerBase {
  private lateinit var chars: CharBuffer
  private var tokenType: IElementType? = null
  private var tokenEnd: Int = 0
  private val lexerState: LexerState
  private val isZsh: Boolean

  private fun readComment() {
    // Inside state 1024 (current or stacked), a backtick also ends the comment.
    val stopAtBacktick = lexerState._currentState == 1024L || lexerState._states.contains(1024L)
    var i = chars.index
    while (chars.hasNext()) {
      val c = chars.next()
      // A newline followed by another '#' line, after whitespace, continues the comment, so
      // consecutive comment lines form one token.
      if ((c == '\n'.code && !chars.readSkippingWhitespace(1, '#'.code)) || (stopAtBacktick && c == '`'.code)) {
        // i is the index before the stopping newline or backtick, so that character is left out of
        // the comment token.
        chars.setIndex(i)
        break
      } else {
        i = chars.index
      }
    }
    tokenType = ShellTokenTypes.COMMENT
    tokenEnd = chars.index
  }

  private fun readConditionalCommand(): Boolean {
    if (chars.peek('[')) {
      val nextCharCode: Int = chars.lookAhead(2)
      // "[[" opens an extended conditional only when followed by a space, tab, newline or -2.
      // Otherwise it falls through to the checks below.
      if (nextCharCode == ' '.code || nextCharCode == '\t'.code || nextCharCode == '\n'.code || nextCharCode == -2) {
        chars.next()
        this.tokenType = ShellTokenTypes.EXTENDED_COND_LEFT
        this.tokenEnd = chars.index
        lexerState.popIfAnyState(13510799083438080L)
        lexerState.pushState(512L)
        return true
      }
    }
    val peek = chars.peek()
    if (peek == ' '.code || peek == '\t'.code || peek == -2) {
      tokenType = ShellTokenTypes.CMD_ARG
      lexerState.pushState(4L)
      return true
    }
    return false
  }

  private fun readLineFeed() {
    this.tokenType = ShellTokenTypes.LINE_FEED
    if (!lexerState.isEmptyHeredocs()) {
      // should we skip tabs?
      val data = lexerState._heredocs[lexerState._heredocs.size - 1][0]
      // A pending heredoc makes this line feed switch into heredoc body lexing. Tab-stripping
      // heredocs get their own state.
      lexerState.pushState(if (data.getIgnoreTabs()) 274877906944L else 32768L)
      return
    }
    lexerState.popIfState(1073741824L)
    lexerState.popWhileAnyState(1125942353211480L)
    val currentState = lexerState._currentState
    if (currentState == 0L || (currentState and 1126630059672610L) != 0L) {
      // the counters are single bytes at bit 40 and bit 48 of _currentCount
      if (((lexerState._currentCount shr 40) and 0xffL).toByte() > 0) {
        lexerState._currentCount = lexerState._currentCount and (255L shl 48).inv()
      }
      lexerState._currentCount = lexerState._currentCount and (255L shl 40).inv()
      lexerState._currentFlags = lexerState._currentFlags and 1024.inv()
      resetCommandState(false)
    }
    if (lexerState.isEmptyHeredocs()) {
      tokenEnd = chars.nextWhile(CharUtil.lineFeedSet)
      return
    }
    // should we skip tabs?
    val data = lexerState._heredocs[lexerState._heredocs.size - 1][0]
    lexerState.pushState(if (data.getIgnoreTabs()) 274877906944L else 32768L)
  }

  private fun readLineContinuations() {
    tokenType = ShellTokenTypes.LINE_CONT
    this.tokenEnd = chars.nextWhile(CharUtil.lineContSet)
  }

  private fun readWhitespace() {
    tokenType = TokenType.WHITE_SPACE
    tokenEnd = chars.nextWhile(CharUtil.whiteSpaceSet)
    if (lexerState._currentState == 1073741824L) {
      // Flag 128 records that whitespace was already seen in state 1073741824. The second
      // whitespace run pops that state.
      if ((lexerState._currentFlags and 128) == 128) {
        lexerState.popStateInternal()
      }
      lexerState._currentFlags = lexerState._currentFlags or 128
    } else if (lexerState._currentState == 16L) {
      lexerState.popStateInternal()
    }
    lexerState._currentFlags = lexerState._currentFlags or 2048
  }

  @Suppress("ComplexMethod")
  private fun readDollarToken(): Boolean {
    val startedExpression = lexerState._currentState == 1L
    val c = chars.peek()
    // In state 1 a following blank does not make the dollar lone. Outside it, a blank, newline, -2
    // or -4 does.
    if (c != -4 && (startedExpression || !(c == ' '.code || c == '\t'.code || c == '\n'.code || c == -2))) {
      when (c.toChar()) {
        '\'' -> {
          // $'...' is read as a raw escaped string only outside state 1.
          if (!startedExpression) {
            chars.next()
            readRawStringEscaped()
            return true
          }
        }

        '(' -> {
          chars.next()
          if (chars.read('('.code)) {
            tokenType = ShellTokenTypes.DOLLAR_DPARENTH
            tokenEnd = chars.index
            lexerState.pushState(268435456L)
            return true
          }
          tokenType = ShellTokenTypes.DOLLAR_PARENTH
          tokenEnd = chars.index
          lexerState.pushState(32L)
          return true
        }

        '[' -> {
          chars.next()
          tokenType = ShellTokenTypes.DOLLAR_PARENTHESIS
          tokenEnd = chars.index
          lexerState.pushState(128L)
          return true
        }

        '{' -> {
          chars.next()
          tokenType = ShellTokenTypes.DOLLAR_BRACKET
          tokenEnd = chars.index
          val next = chars.peek()

          // Outside zsh, "${" followed by space, '|', newline or tab enters a separate state from
          // the usual parameter expansion.
          if (!isZsh && (next == ' '.code || next == '|'.code || next == '\n'.code || next == '\t'.code)) {
            lexerState.pushState(549755813888L)
            return true
          }
          lexerState.pushState(65536L)
          lexerState._currentFlags = lexerState._currentFlags or 64
          return true
        }

        else -> {
          if (readDollarVar()) {
            return true
          }
        }
      }
      return false
    }

    // a lone dollar sign
    tokenType = when (lexerState._currentState) {
      32768L -> ShellTokenTypes.HEREDOC_DOLLAR
      274877906944L -> ShellTokenTypes.HEREDOC_SKIP_TABS_DOLLAR
      else -> ShellTokenTypes.DOLLAR
    }
    // increments the byte counters at bit 40 and bit 48 of _currentCount
    val countAt40 = ((lexerState._currentCount shr 40) and 0xffL).toByte()
    // The byte wraps on overflow: 127 becomes -128 and 0xFF becomes 0. The 0xff mask keeps the
    // other bits of _currentCount unchanged.
    val incrementedAt40 = (countAt40 + 1).toByte()
    lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or ((incrementedAt40.toLong() and 0xffL) shl 40)
    val countAt48 = ((lexerState._currentCount shr 48) and 0xffL).toByte()
    val incrementedAt48 = (countAt48 + 1).toByte()
    lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or ((incrementedAt48.toLong() and 0xffL) shl 48)
    return true
  }

}
