/*
 * Decodes backslash escapes from a string into a caller's StringBuilder and records, for each
 * output position, the index in the source where that character began. Both unescape methods use
 * the same scheme: a -1-filled offsets array one slot longer than the input, an identity fast path
 * when there is no backslash, and otherwise a single left-to-right scan. They return false on a
 * trailing backslash or a bad octal escape, keeping whatever output was already appended.
 */
package pro.drabeno

import com.intellij.openapi.util.Ref

object StringUnescaper {

    fun matchesAt(text: CharSequence, i: Int, expected: CharSequence): Boolean {
        // The length check stops subSequence from being asked for a range past the end, so an
        // overrun yields false.
        return i + expected.length <= text.length &&
                text.subSequence(i, i + expected.length) == expected
    }

    private fun resetOffsets(offsets: IntArray) {
        for (i in offsets.indices) {
            offsets[i] = -1
        }
    }

    fun unescapeDoubleQuoted(s: String, out: StringBuilder, outSourceOffsets: Ref<IntArray>, dollar: Boolean = true,
                             backtick: Boolean = true,
                             dquot: Boolean = true,
                             backslash: Boolean = true,
                             newline: Boolean = true): Boolean {
        // Output never exceeds input length, so s.length + 1 slots cover every output index plus
        // an end marker; unused slots stay -1.
        val offsets = IntArray(s.length + 1)
        outSourceOffsets.set(offsets);
        resetOffsets(offsets)

        // With no backslash the output equals the input and each offset maps to itself.
        if (s.indexOf('\\') < 0) {
            out.append(s);
            for (i in offsets.indices) {
                offsets[i] = i;
            }
            return true
        }

        var i = 0
        // Offsets are indexed relative to the builder's starting length, so appending after
        // existing content still fills from slot 0.
        val outSize = out.length
        while (i < s.length) {
            val ch = s[i++]
            // Slot k+1 is provisional and is overwritten after the escape. For "a\$b" the result
            // is "a$b" with offsets 0,1,3,4,-1.
            offsets[out.length - outSize] = i - 1
            offsets[out.length - outSize + 1] = i
            if (ch == '\\') {
                // a trailing backslash cannot be unescaped
                if (i == s.length) {
                    return false
                }

                val backslashed = s[i++]
                if (dollar && backslashed == '$') {
                    out.append('$');
                } else if (backtick && backslashed == '`') {
                    out.append('`');
                } else if (dquot && backslashed == '"') {
                    out.append('"');
                } else if (backslash && backslashed == '\\') {
                    out.append('\\');
                } else if (newline && backslashed == '\n') {
                    out.append('\n');
                } else {
                    // Escapes that are disabled or unknown are copied through unchanged as two
                    // characters.
                    out.append('\\')
                    out.append(backslashed)
                }
            } else {
                out.append(ch);
            }
            offsets[out.length - outSize] = i;
        }
        return true
    }

    fun unescapeAnsiC(s: String, buffer: StringBuilder, outSourceOffsets: Ref<IntArray>): Boolean {
        val offsets = IntArray(s.length + 1)
        outSourceOffsets.set(offsets);
        resetOffsets(offsets)

        if (s.indexOf('\\') < 0) {
            buffer.append(s);
            for (i in offsets.indices) {
                offsets[i] = i;
            }
            return true
        }

        var i = 0
        val outSize = buffer.length
        while (i < s.length) {
            val ch = s[i++]
            offsets[buffer.length - outSize] = i - 1
            offsets[buffer.length - outSize + 1] = i
            if (ch == '\\') {
                if (i == s.length) {
                    return false
                }

                val backslashed = s[i++]
                when (backslashed) {
                    'n' -> buffer.append('\n')
                    'r' -> buffer.append('\r')
                    't' -> buffer.append('\t')
                    'v' -> buffer.append('\u000B')
                    'b' -> buffer.append('\b')
                    'a' -> buffer.append('\u0007')
                    '"', '\'', '\\' -> buffer.append(backslashed)
                    '0' ->
                    {
                        // two octal digits follow the '0'
                        if (i + 2 > s.length) {
                            return false
                        }
                        try {
                            // Exactly two digits are read in base 8, so "\012" becomes a newline;
                            // a non-octal digit throws and the method returns false.
                            buffer.append(s.substring(i, i + 2).toInt(8).toChar())
                            i += 2
                        }
                        catch (pe : Exception) {
                            return false
                        }
                    }
                    else -> {
                        buffer.append('\\')
                        buffer.append(backslashed)
                    }
                }
            } else {
                buffer.append(ch);
            }
            offsets[buffer.length - outSize] = i;
        }
        return true
    }
}
