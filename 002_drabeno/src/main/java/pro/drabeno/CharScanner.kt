/*
 * Walks shell text one code point at a time, keeping a code-unit offset and the code point found
 * there in step, and returns the negative markers instead of a real code point for the end, an
 * escape or a line continuation. Methods that move the cursor update both position and current.
 * Peek and match methods read ahead of or behind position without moving it. The walk stops one
 * unit early, because isEnd is already true on the final code unit. range hands out one shared
 * slice, so each call overwrites the previous one.
 */
package pro.drabeno

/**
 * Tracks cursor position (as a code units offset) and current code point,
 * providing navigation primitives for shell text scanning.
 *
 * Besides real code points, -4 marks the end of the text, -3 an escaped character
 * and -2 a line continuation.
 */
class CharScanner(
    @JvmField
    public val text: CharSequence,
    @JvmField
    public var position: Int = 0,
    @JvmField
    public val end: Int = text.length,
) {
    private val last: Int = end - 1
    /**
     * Must be declared after last, because codePointAt checks bounds against last while this field
     * is initialized.
     */
    private var current: Int = codePointAt(position)
    /**
     * One reusable slice: range rebinds and returns it, so a caller must finish with one range
     * before asking for another.
     */
    private val slice = ResettableCharSequence()

    private fun codePointAt(i: Int): Int {
        if (!inBounds(i)) return -4

        val charAt = text[i]
        // A high surrogate with no low surrogate after it, or one on the last unit, comes back as
        // its own code unit. For the pair D83D DE00 at i, the result is 0x1F600.
        if (!Character.isHighSurrogate(charAt) || i >= last) {
            return charAt.code
        }

        val nextChar = text[i + 1]
        if (!Character.isLowSurrogate(nextChar)) {
            return charAt.code
        }
        return Character.toCodePoint(charAt, nextChar)
    }

    private fun offsetBack(count: Int): Int {
        // count is in code points but is compared to a unit offset. A count that is too large
        // yields -4, and codePointAt also maps that to -4.
        if (count > position) return -4
        if (count == 0) return position

        var n = position
        repeat(count) {
            // Each step backs over one code unit, or two when a low surrogate follows its high
            // surrogate, so a surrogate pair counts as one step.
            val isLowSurrogate = Character.isLowSurrogate(text[--n])
            if (isLowSurrogate && Character.isHighSurrogate(text[n - 1])) {
                --n
            }
        }
        return n
    }

    private fun inBounds(i: Int): Boolean = i in 0..last

    private fun advance() {
        // Because isEnd is true on the final unit, advancing from there reports -4 and leaves
        // position unchanged.
        if (isEnd) {
            current = -4
            return
        }
        // charCount is 1 for the negative markers, so a marker moves the cursor exactly one unit.
        position += Character.charCount(current)
        current = codePointAt(position)
    }

    fun range(start: Int, end: Int): ResettableCharSequence {
        slice.reset(text, start, end)
        return slice
    }

    val isEnd: Boolean
        get() = !hasMore

    /**
     * True only while at least one code unit follows position.
     */
    val hasMore: Boolean
        get() = position < last

    fun nextCodePoint(): Int {
        advance()
        return current
    }

    fun currentCodePoint(): Int = current

    val currentCharCount: Int
        get() = Character.charCount(current)

    fun skipBackslash() {
        advance()
        // On an escape, position moves onto the escaped character and current becomes -3. A
        // backslash with nothing after it stays a plain backslash.
        if (current == Chars.BACKSLASH && inBounds(position + 1)) {
            position += Character.charCount(current)
            current = -3
        }
    }

    fun consumeChar(char: Char): Boolean = consumeIf(char.code)

    fun setPosition(n: Int) {
        // Rereads current from the text, so any -2 or -3 marker is replaced by the real code
        // point.
        position = n
        current = codePointAt(position)
    }

    fun retreat(count: Int) {
        setPosition(offsetBack(count))
    }

    fun codePointBefore(count: Int): Int = codePointAt(offsetBack(count))

    fun matchesBefore(count: Int, expected: Int): Boolean {
        return codePointBefore(count) == expected
    }

    /**
     * Walks back one code point at a time, skips spaces and tabs, and returns the nth other code
     * point. For "ab  c" at position 4 with n = 1, distances 1 and 2 hit spaces and distance 3
     * hits 'b', which is returned. Returns -4 if the start is reached first.
     */
    fun findNthBlank(n: Int): Int {
        var distance = 0
        var count = 0
        while (count < n && distance <= position) {
            val cp = codePointAt(offsetBack(++distance))
            if (cp == -4) break

            val isBlank = cp == ' '.code || cp == '\t'.code
            if (!isBlank) ++count
            if (count == n) {
                return cp
            }
        }
        return -4
    }

    fun matchesNthBlank(expected: Int, n: Int): Boolean {
        return findNthBlank(n) == expected
    }

    /**
     * Steps over current by its char count. After skipBackslash, that is the unit just after the
     * escaped character.
     */
    fun peekNext(): Int = codePointAt(position + currentCharCount)

    fun nextIs(expected: Int): Boolean = peekNext() == expected

    fun nextMatches(char: Char): Boolean = nextIs(char.code)

    fun consumeIf(expected: Int): Boolean {
        if (!nextIs(expected)) return false
        advance()
        return true
    }

    /**
     * Moves n code points ahead, then past spaces, tabs and -2. It succeeds only if it lands on
     * target and leaves the cursor there. On any failure, position goes back to where it started.
     * For "x  (" from 0, with n = 1 and target '(', it lands on index 3 and returns true.
     */
    fun skipBlanksTo(n: Int, target: Int): Boolean {
        if (!inBounds(position + n)) return false
        val origin = position
        repeat(n) {
            advance()
            if (isEnd) {
                setPosition(origin)
                return false
            }
        }
        while (current == ' '.code || current == '\t'.code || current == -2) {
            advance()
        }

        if (current != target) {
            setPosition(origin)
            return false
        }
        return true
    }

    fun peekNextEscaped(): Int {
        if (isEnd) return -4
        val next = peekNext()
        // position + 2 assumes current is one unit: a backslash counts as an escape only when a
        // character follows it.
        if (next == Chars.BACKSLASH && inBounds(position + 2)) {
            return -3
        }
        return next
    }

    fun currentOrEscaped(): Int {
        // When current is a backslash with something after it, returns the escaped code point
        // instead.
        return if (current != Chars.BACKSLASH || !hasMore) {
            current
        } else {
            peekNext()
        }
    }

    /**
     * Counts code points forward from position, where 0 means the raw code point at position
     * rather than a marker. For "a😀b" at 0, n = 1 gives 0x1F600 and n = 2 gives 'b'. Going past
     * the end gives -4.
     */
    fun codePointAtOffset(n: Int): Int {
        var offset = position
        var lookAheadCount = 0
        while (lookAheadCount <= n) {
            val cp: Int = codePointAt(offset)
            if (lookAheadCount == n) return cp

            offset += Character.charCount(cp)
            if (!inBounds(offset) || lookAheadCount == n) return -4
            ++lookAheadCount
        }
        return -4
    }

    fun matchesAt(expected: Int, n: Int): Boolean {
        return codePointAtOffset(n) == expected
    }

    /**
     * Scans from the unit after position and skips spaces and tabs. count grows by each
     * non-blank's char count, so a supplementary character uses up two indices. For "a  b c" at 0,
     * index 1 gives 'b' and index 2 gives 'c'.
     */
    fun findNextNonBlank(index: Int): Int {
        var offset = position + 1
        var count = 1
        while (offset <= last) {
            val cp = codePointAt(offset)
            val charCount = Character.charCount(cp)
            val isBlank = cp == ' '.code || cp == '\t'.code || cp == -2

            if (!isBlank) {
                if (count == index) return cp
                count += charCount
            }
            offset += charCount
        }
        return -4
    }

    fun matchesNonBlank(expected: Int, n: Int): Boolean {
        return findNextNonBlank(n) == expected
    }

    fun isEscapeStart(): Boolean {
        // A backslash on the final unit is not an escape start, because nothing follows it.
        if (current != Chars.BACKSLASH || !hasMore) return false
        return true
    }

    fun skipEscape() {
        // Lands on the escaped character with current set to its real code point, whereas
        // skipBackslash sets -3.
        if (isEscapeStart()) advance()
    }

    fun advanceWhile(predicate: (Int) -> Boolean): Int {
        // The predicate sees -2 when a backslash-newline lies ahead, and advanceNext consumes that
        // pair as one step.
        while (hasMore && predicate(peekEscapedNext())) {
            advanceNext()
        }
        return position
    }

    fun advanceWhileEscaped(predicate: (Int) -> Boolean): Int {
        // The predicate sees -3 when a backslash lies ahead, and skipBackslash consumes the
        // backslash and its escaped character together.
        while (hasMore && predicate(peekNextEscaped())) {
            skipBackslash()
        }
        return position
    }

    fun advanceNext(): Int {
        advance()
        return skipLineContinuation()
    }

    fun skipLineContinuation(): Int {
        // Leaves the cursor on the LF with current set to -2, so the two units read as one
        // continuation.
        if (current == Chars.BACKSLASH && nextIs(Chars.LF)) {
            advance()
            if (current != -4) {
                current = -2
            }
        }

        return current
    }

    fun peekEscapedNext(): Int {
        if (isEnd) return -4
        val next = codePointAtOffset(1)
        if (next == Chars.BACKSLASH && matchesAt(Chars.LF, 2)) {
            return -2
        }
        return next
    }

    /**
     * Checks the first code point quickly, then compares word to the text at position one code
     * unit at a time.
     */
    public fun matchesKeyword(word: String, boundary: Boolean): Boolean {
        val length = word.length
        if (position + length > end) return false
        if (current != word.codePointAt(0)) return false
        if (!word.contentEquals(range(position, position + length))) return false

        // Without boundary, or when the word runs to the end of the text, any match counts.
        // Otherwise the code point after the word must be a separator, space, tab or -2.
        val matched = if (!boundary || !inBounds(position + length)) {
            true
        } else {
            val next = codePointAt(position + length)
            ShellCharUtil.isSeparator(next) || next == ' '.code || next == '\t'.code || next == -2
        }
        if (matched) {
            // On a match, position moves to the word's last code unit: "then" found at 10 leaves
            // position at 13. current is not reread.
            position += length - 1
        }
        return matched
    }
}
