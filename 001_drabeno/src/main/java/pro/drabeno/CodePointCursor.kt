/*
 * Moves through a character sequence one Unicode code point at a time, keeping a UTF-16 index and
 * the code point found there, and gives a tokenizer peeks, look-behind and look-ahead, conditional
 * reads and scans over sets. Negative sentinels stand for positions outside the data, backslash
 * escapes and backslash-newline continuations, so they never collide with real code points. Moves
 * go through advance or setIndex, which refill current via codePointAtIndex, and scans that fail
 * put the index back. One reused CharSequenceView serves both subSequence and readWithCurrent.
 */
package pro.drabeno

import it.unimi.dsi.fastutil.ints.IntSet

/**
 * A generalized Unicode character cursor/iterator that handles multi-byte characters (code points).
 */
class CodePointCursor(
    @JvmField val data: CharSequence,
    @JvmField var index: Int = 0,
    @JvmField val length: Int = data.length,
) {
    /**
     * The sentinels are negative, so sets and comparisons can hold them beside real code points;
     * FAIL marks any position outside 0..maxIndex.
     */
    companion object {

        private const val LINE_CONTINUATION = -2

        private const val ESCAPE = -3

        private const val FAIL = -4

        /**
         * 32 is the space character; tab is compared separately wherever blanks are skipped.
         */
        private const val whitespace = 32

    }

    /**
     * Last valid UTF-16 index; for empty data it is -1, so every lookup yields FAIL.
     */
    private val maxIndex = length - 1
    private var current = codePointAtIndex(index)
    /**
     * A view returned earlier is reset by the next subSequence or readWithCurrent call.
     */
    private val reusedCharSequence = CharSequenceView()

    /**
     * A high surrogate followed by a low one becomes one supplementary code point; an unpaired
     * surrogate comes back as its own char code.
     */
    private fun codePointAtIndex(index: Int): Int {
        if (index < 0 || index > maxIndex) {
            return FAIL
        }
        val char = data[index]
        return if (index != maxIndex && char.isHighSurrogate()) {
            val next = data[index + 1]
            if (next.isLowSurrogate()) {
                Character.toCodePoint(char, next)
            } else {
                char.code
            }
        } else {
            char.code
        }
    }

    /**
     * Steps back offset code points, treating a surrogate pair as one; FAIL when offset exceeds
     * index, which lookBehind passes on through codePointAtIndex.
     */
    private fun indexOfPreviousCodePoint(offset: Int): Int {
        if (offset > index) return FAIL
        if (offset == 0) return index
        var idx = index
        var remaining = offset
        while (remaining > 0) {
            idx--
            // If we're at a low surrogate and there's a high surrogate before it,
            // we need to go back one more position
            if (data[idx].isLowSurrogate() && data[idx - 1].isHighSurrogate()) {
                idx--
            }
            remaining--
        }
        return idx
    }

    /**
     * From the last unit, index moves to length and current becomes FAIL, after which further
     * calls do nothing; sentinels count as one unit.
     */
    private fun advance() {
        if (index > maxIndex) return
        index += Character.charCount(current)
        current = codePointAtIndex(index)
    }

    fun subSequence(start: Int, end: Int): CharSequenceView {
        reusedCharSequence.reset(data, start, end)
        return reusedCharSequence
    }

    /**
     * True already on the last code unit, not only past the end.
     */
    fun eof() = index >= maxIndex

    fun hasNext() = index < maxIndex

    fun next(): Int {
        advance()
        return current
    }

    fun current() = current

    fun currentCharCount() = Character.charCount(current)

    /**
     * A backslash that is not the last unit is skipped, leaving index on the escaped char and
     * current as ESCAPE, so the pair reads as one step.
     */
    fun nextEscaped() {
        advance()
        if (current == '\\'.code && index < maxIndex) {
            index += Character.charCount(current)
            current = ESCAPE
        }
    }

    /**
     * The early return keeps current untouched, so a sentinel such as ESCAPE survives when the
     * index is unchanged.
     */
    fun setIndex(index: Int) {
        if (this.index == index) {
            return
        }

        this.index = index
        this.current = codePointAtIndex(index)
    }

    fun pushBackBy(codePointCount: Int) {
        setIndex(indexOfPreviousCodePoint(codePointCount))
    }

    fun lookBehind(count: Int): Int = codePointAtIndex(indexOfPreviousCodePoint(count))

    fun lookBehind(count: Int, expectedCodePoint: Int): Boolean =
        lookBehind(count) == expectedCodePoint

    /**
     * Counts back only code points other than space and tab and returns the count-th one; e.g. "a
     * b" at index 3 with count 1 skips two spaces and returns 'a'.
     */
    fun lookBehindNonWhitespace(count: Int): Int {
        val startIndex = index
        var validPoints = 0
        var i = 0
        while (validPoints < count && i <= startIndex) {
            i++
            val cp = codePointAtIndex(indexOfPreviousCodePoint(i))
            if (cp == FAIL) {
                return FAIL
            }
            if (cp != whitespace && cp != '\t'.code) {
                validPoints++
            }
            if (validPoints == count) {
                return cp
            }
        }

        return FAIL
    }


    /**
     * When current is a sentinel, the peeked position is index + 1.
     */
    fun peek(): Int = codePointAtIndex(index + Character.charCount(current))

    fun peek(expectedCodePoint: Int): Boolean = peek() == expectedCodePoint

    fun peek(expectedCharacter: Char): Boolean = peek() == expectedCharacter.code

    fun read(expectedCodePoint: Int): Boolean {
        if (peek(expectedCodePoint)) {
            advance()
            return true
        }
        return false
    }

    fun read(expectedCharacter: Char): Boolean = read(expectedCharacter.code)

    /**
     * Advances count code points, skips spaces, tabs and LINE_CONTINUATION, and succeeds only on
     * expectedCodePoint, leaving the cursor there; failure restores the start. E.g. "x  =" at 0,
     * count 1, '=' lands on the space at 1, skips to 3 and returns true.
     */
    fun readSkippingWhitespace(count: Int, expectedCodePoint: Int): Boolean {
        val start = index
        if (index + count > maxIndex) {
            return false
        }
        if (count > 0) {
            repeat(count) {
                advance()
            }
            if (index >= maxIndex) {
                setIndex(start)
                return false
            }
        }

        // Skip whitespace (space=32, tab=9) and line continuation markers (-2)
        while (current == whitespace || current == '\t'.code || current == LINE_CONTINUATION) {
            advance()
        }
        if (current != expectedCodePoint) {
            setIndex(start)
            return false
        }
        return true
    }

    /**
     * ESCAPE only when a char follows the backslash, the same rule nextEscaped uses.
     */
    fun peekEscaped(): Int {
        if (index >= maxIndex) {
            return FAIL
        }
        val peeked = peek()
        return if (peeked == '\\'.code && index + 2 <= maxIndex) {
            ESCAPE
        } else {
            peeked
        }
    }

    /**
     * Step 0 is the code point at index read from data, not current; passing maxIndex gives FAIL.
     * E.g. "ab" at 0: step 1 returns 'b', step 2 returns FAIL.
     */
    fun lookAhead(stepsForward: Int): Int {
        var currentIndex = index
        var stepsTaken = 0

        while (stepsTaken <= stepsForward) {
            val cp = codePointAtIndex(currentIndex)

            if (stepsTaken == stepsForward) {
                return cp
            }

            currentIndex += Character.charCount(cp)

            if (currentIndex > maxIndex) {
                return FAIL
            }

            if (stepsTaken == stepsForward) {
                return FAIL
            }

            stepsTaken++
        }

        return FAIL
    }

    fun lookAhead(expectedCodePoint: Int, stepsForward: Int): Boolean =
        lookAhead(stepsForward) == expectedCodePoint

    /**
     * Starts one unit after index and numbers non-blank code points from 1, so stepsForward 0 or
     * less yields FAIL.
     */
    fun lookAheadNonWhitespace(stepsForward: Int): Int {
        var currentIndex = index + 1
        var nonWhitespaceCount = 1

        while (currentIndex <= maxIndex) {
            val cp = codePointAtIndex(currentIndex)
            val charCount = Character.charCount(cp)
            if (cp == whitespace || cp == '\t'.code || cp == LINE_CONTINUATION) {
                currentIndex += charCount
                continue
            }
            if (nonWhitespaceCount == stepsForward) {
                return cp
            }
            currentIndex += charCount
            nonWhitespaceCount++
        }

        return FAIL
    }

    fun lookAheadNonWhitespace(expectedCodePoint: Int, stepsForward: Int): Boolean =
        lookAheadNonWhitespace(stepsForward) == expectedCodePoint

    fun currentIsEscaped(): Boolean = current == '\\'.code && index < maxIndex

    fun nextIfCurrentEscaped() {
        if (currentIsEscaped()) {
            advance()
        }
    }

    /**
     * Each step uses nextLineCont, so a set may admit LINE_CONTINUATION to cross backslash-newline
     * pairs. On the first code point outside the set the cursor goes back to the last accepted
     * position, which is returned, and current is reread from data there.
     */
    fun nextWhile(set: IntSet): Int {
        var currentIndex = index
        while (currentIndex < maxIndex) {
            val nextCp = nextLineCont()
            if (!set.contains(nextCp)) {
                setIndex(currentIndex)
                return currentIndex
            }
            currentIndex = index
        }
        return currentIndex
    }

    /**
     * Mirror of nextWhile: backs up from the first code point that is in the set.
     */
    fun nextUntil(set: IntSet): Int {
        var currentIndex = index
        while (currentIndex < maxIndex) {
            val nextCp = nextLineCont()
            if (set.contains(nextCp)) {
                setIndex(currentIndex)
                return currentIndex
            }
            currentIndex = index
        }
        return currentIndex
    }

    /**
     * Advance through the data while the predicate matches the next code point.
     * An escaped next character is passed to the predicate as ESCAPE and skipped as a whole.
     *
     * @param escapedPredicate A predicate that checks if the next code point (or ESCAPE) should be skipped.
     */
    fun nextWhileIgnoreEscape(escapedPredicate: (Int) -> Boolean): Int {
        while (index < maxIndex && escapedPredicate(peekEscaped())) {
            nextEscaped()
        }
        return index
    }

    fun nextLineCont(): Int {
        advance()
        return consumeLineCont()
    }

    /**
     * The backslash-newline pair is consumed together: index ends on the newline and current
     * becomes LINE_CONTINUATION.
     */
    fun consumeLineCont(): Int {
        if (current == '\\'.code && peek('\n')) {
            advance()
            if (current != FAIL) {
                current = LINE_CONTINUATION
            }
        }
        return current
    }


    fun peekLineCont(): Int {
        if (index >= maxIndex) {
            return FAIL
        }
        val peeked = peek()
        // Step 2 from index is the char after the peeked backslash.
        return if (peeked == '\\'.code && lookAhead('\n'.code, 2)) {
            LINE_CONTINUATION
        } else {
            peeked
        }
    }

    /**
     * Read a string from the data, given the current code point is the first code point of the string.
     * Returns true if the string was correctly read.
     *
     * @param testBoundary If true, testing for word boundary (currently either a DELIM char or white-space).
     *
     * @return true if the string was read, false if not.
     */
    fun readWithCurrent(readResult: String, testBoundary: Boolean): Boolean {
        val readResultLength = readResult.length
        // The word must fit within length and start with current before the full comparison; e.g.
        // "if x" at 0 reading "if" with testBoundary finds a space after and moves index to 1.
        if (index + readResultLength > length ||
            current != readResult.codePointAt(0)
        ) {
            return false
        }

        // Use a reusable view to avoid allocation - reset it to the region we want to check
        reusedCharSequence.reset(data, index, index + readResultLength)
        if (!readResult.contentEquals(reusedCharSequence)) {
            return false
        }
        // End of data counts as a boundary; otherwise the next code point must be a BashDelimiters
        // delimiter, space or tab.
        val boundaryReadCorrectly = if (testBoundary) {
            // If we are testing the boundary, make sure that there is one.
            if (index + readResultLength <= maxIndex) {
                val next = codePointAtIndex(index + readResultLength)
                BashDelimiters.isBashDelimiterCodePoint(next) || next == whitespace ||
                        next == '\t'.code || next == LINE_CONTINUATION
            } else {
                true
            }
        } else {
            true
        }
        if (boundaryReadCorrectly) {
            index += readResultLength - 1
        }
        return boundaryReadCorrectly
    }
}
