package pro.drabeno

import com.intellij.lexer.LexerBase
import com.intellij.psi.tree.IElementType
import kotlin.jvm.internal.Ref

class BashLexer(
    private val language: BashLanguageBase,
    private val batsCoreEnabled: Boolean,
    private val lexerState: ParserBuilderState,
) : LexerBase() {

  // --- State ---

  private lateinit var chars: CodePointCursor
  private var tokenType: IElementType? = null
  private var tokenEnd: Int = 0

  /** Returns true if `[...]` at this position is an associative/indexed array assignment. */
  private fun isArrayAssignment(start: Int): Boolean {
    if (!chars.lookAhead('['.code, start)) return false
    var depth = 1
    var i = start + 1
    val limit = i + 64
    // Nested brackets are counted, so `[a[1]]=` matches only at the outer `]`.
    while (depth >= 1) {
      when (chars.lookAhead(i)) {
        -4 -> return false
        '\n'.code -> return false
        '['.code -> depth++
        ']'.code -> depth--
      }
      // The closing bracket must appear within 64 characters of the opening one, or this gives up.
      // For `a[x]+=1` with start at `[`, depth falls to 0 at `]`, i then points at `+`, and the
      // following `=` makes this true.
      if (i++ >= limit) return false
    }
    if (chars.lookAhead('='.code, i)) return true
    if (!chars.lookAhead('+'.code, i)) return false
    return chars.lookAhead('='.code, i + 1)
  }

  /**
   * Reads the rest of the current word. Which characters end the word depends
   * on the current lexer state. Returns the index where the word ends.
   */
  private fun readWord(): Int {
    // An escaped first character belongs to the word even if it would otherwise end it.
    chars.nextIfCurrentEscaped()
    val s = lexerState._currentState
    val identifierByRule = (s and 786433L) != 0L
    val isWordPart = (s and 4612L) != 0L
    val expansionState = (s and 2251799815716864L) != 0L
    val tags = s == 2048L
    val s2 = s == 1L
    val slashEndsWord = !(s == 524288L || s2 ||
      (s == 262144L && (lexerState._currentFlags and 32) == 32))
    val plusEndsWord = !identifierByRule || expansionState
    val minusEndsWord = !identifierByRule || isWordPart
    val braceEndsWord = expansionState || s == 131072L ||
      (s == 268435456L && lexerState.hasAnyParentState(131072L))
    val colonEndsWord = (s and 36028797288653184L) != 0L
    val patternFilter = (s and 36028797288522112L) != 0L
    val caseClause = (s and 196608L) != 0L
    var index = chars.index
    loop@ while (true) {
      val c = chars.nextLineCont()
      if (!identifierByRule) {
        when (c) {
          '\t'.code,
          '\n'.code,
          '\r'.code,
          ' '.code,
          '&'.code,
          '('.code,
          ')'.code,
          ';'.code,
          '<'.code,
          '>'.code,
          '|'.code -> break@loop
        }
      }
      if (patternFilter) {
        // in pattern
        when (c) {
          '!'.code, '%'.code, '*'.code, ','.code,
          '='.code, '?'.code, '['.code, ']'.code,
          '^'.code, '~'.code -> break@loop
        }
      }
      when (c) {
        -4, '"'.code, '`'.code -> break@loop
        '#'.code, '@'.code -> if (caseClause) break@loop
        '$'.code -> if (!tags) break@loop
        '\''.code -> if (!s2) break@loop
        '+'.code -> if (plusEndsWord) break@loop
        '-'.code -> if (minusEndsWord) break@loop
        '/'.code -> if (slashEndsWord) break@loop
        ':'.code -> if (colonEndsWord) break@loop
        // an escaped character is always part of the word
        '\\'.code -> if (chars.hasNext()) chars.next()
        '}'.code -> if (braceEndsWord) break@loop
      }
      index = chars.index
    }
    // Index was last advanced before the terminating character, so the terminator is left for the
    // next token.
    chars.setIndex(index)
    return index
  }

  /** Reads a command word known from the command mapping and applies its state changes. */
  private fun readCommandsByMapping(): Boolean {
    val spec = findCommandSpec() ?: return false
    var poppedState = -1L
    var poppedFlags = 0
    // State and flags are captured before popping so the post action sees what was removed;
    // without a pop it gets -1 and 0.
    if (spec.popStates != -1L) {
      val state = lexerState._currentState
      val flags = lexerState._currentFlags
      if (lexerState.popIfAnyState(spec.popStates)) {
        poppedState = state
        poppedFlags = flags
      }
    }
    if (spec.commandWord) {
      // increments the counter bytes at bit 40 and bit 48 of the packed counts
      val commandCount = ((lexerState._currentCount shr 40) and 0xffL).toByte()
      lexerState._currentCount = (lexerState._currentCount and (255L shl 40).inv()) or
        (((commandCount + 1).toByte().toLong() and 0xffL) shl 40)
      val pipelineCount = ((lexerState._currentCount shr 48) and 0xffL).toByte()
      lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
        (((pipelineCount + 1).toByte().toLong() and 0xffL) shl 48)
    }
    // A spec that is both a command word and a pipeline word advances the bit-48 byte twice.
    if (spec.pipelineWord) {
      val pipelineCount = ((lexerState._currentCount shr 48) and 0xffL).toByte()
      lexerState._currentCount = (lexerState._currentCount and (255L shl 48).inv()) or
        (((pipelineCount + 1).toByte().toLong() and 0xffL) shl 48)
    }
    if (spec.newState != -1L) {
      lexerState.pushState(spec.newState)
    }
    spec.postAction?.execute(lexerState, chars, poppedState, poppedFlags)
    tokenType = spec.tokenType
    tokenEnd = chars.index
    return true
  }

  /**
   * Walks the command trie from the current position and returns the first spec
   * whose word ends here. Restores the position if none matches.
   */
  private fun findCommandSpec(): CommandSpec? {
    val index = chars.index
    var length = 0
    var node = CommandMappings.commandGraph.rootNode
    // Words longer than 8 code points never match, and the shortest matching word wins.
    while (length < 8) {
      val current = chars.current()
      length++
      val next = node.get(current)
      val spec = if (next != null) next.value as CommandSpec? else null
      // A spec without a language filter applies to every language.
      if (next != null && spec != null && (spec.languageFilter == null || spec.languageFilter == language)) {
        val peek = chars.peekLineCont()
        val atWordEnd = peek == -4 || peek == -2 ||
          peek == ' '.code || peek == '\t'.code || peek == '\n'.code || peek == -2 ||
          peek == ';'.code || peek == '&'.code || peek == '|'.code || peek == ')'.code ||
          peek == '`'.code || peek == '<'.code || peek == '>'.code
        val endsHere = atWordEnd || (spec.acceptOpenParen && peek == '('.code)
        if (endsHere &&
          (!spec.batsCoreOnly || batsCoreEnabled) &&
          (!spec.onlyCommandStart || ((lexerState._currentCount shr 40) and 0xffL) == 0L)
        ) {
          return spec
        }
      }
      if (next == null) break
      node = next
      if (chars.eof()) break
      chars.nextLineCont()
    }
    // With no match the cursor returns to where the word began.
    chars.setIndex(index)
    return null
  }

  companion object {
    /** Accepts a heredoc marker character, tracking open single and double quotes. */
    private fun heredocMarkerAction(
      singleQuoteDepth: Ref.IntRef,
      doubleQuoteDepth: Ref.IntRef,
      c: Int,
    ): Boolean {
      return when {
        c == '\''.code -> {
          // Each quote toggles its depth between 0 and 1, and quote characters are always
          // accepted.
          if (singleQuoteDepth.element <= 0) singleQuoteDepth.element += 1 else singleQuoteDepth.element -= 1
          true
        }
        c == '"'.code -> {
          if (doubleQuoteDepth.element <= 0) doubleQuoteDepth.element += 1 else doubleQuoteDepth.element -= 1
          true
        }
        // Inside either quote every character is accepted.
        c == -3 || singleQuoteDepth.element > 0 || doubleQuoteDepth.element > 0 -> true
        else -> CharClasses.isWordCharNext(c) || c == '\$'.code
      }
    }
  }
}
