/*
 * Turns backslash-escaped text into plain text and records, for each offset of the produced text,
 * the input offset it came from. unescapeInto removes the backslash only before characters its
 * flags allow; unescapeStrict decodes fixed control escapes and two-digit octal \0 codes. Both
 * fill an offsets array one longer than the input with -1. They then write an identity mapping
 * when the input has no backslash, or one entry per character as the output grows. regionMatchesAt
 * is a separate bounds-checked substring comparison.
 */
package pro.drabeno

import com.intellij.openapi.util.Ref

object StringUnescaper {
    fun regionMatchesAt(sequence: CharSequence, i: Int, sequence1: CharSequence): Boolean {
        // Returns false rather than reading past the end: with a sequence of length 5, i = 3 and a
        // needle of length 3, 3 + 3 = 6 > 5.
        return if((i + sequence1.length) > sequence.length) {
            false
        } else {
            val end = i + sequence1.length
            sequence.subSequence(i, end) == sequence1
        }
    }

    /**
     * Sets every entry to -1, so output offsets past the produced text stay unmapped.
     */
    private fun  resetOffsets(offsets: IntArray) {
        for (index in offsets.indices) {
            offsets[index] = -1
        }

    }

    // Unescapes s into builder; mapping receives, for each output offset, the matching offset in s.
    fun unescapeInto(s: String, builder: StringBuilder, mapping: Ref<IntArray>, allowDollar: Boolean = true, allowBacktick: Boolean = true, allowQuote: Boolean = true, allowBackslash: Boolean = true, allowNewline: Boolean = true): Boolean {
        // Output positions are counted from the builder's starting length. Each input character
        // gives at most one output character, or two output characters from two input characters,
        // so s.length + 1 slots always suffice.
        val offsets = IntArray(s.length + 1)
        mapping.set(offsets)
        resetOffsets(offsets)
        if (s.indexOf('\\') < 0) {
            builder.append(s)

            for (index in offsets.indices) {
                offsets[index] = index
            }

            return true
        } else {
            var i = 0

            val initLen = builder.length
            while (i < s.length) {
                val c = s[i++]
                // For the input a\$b with dollars allowed, the output is a$b and the offsets
                // become 0, 1, 3, 4, -1. The $ maps to the backslash at index 1, and b maps to
                // index 3.
                offsets[builder.length - initLen] = i - 1
                offsets[builder.length - initLen + 1] = i
                if (c == '\\') {
                    // A lone trailing backslash returns false, with builder and mapping already
                    // partly filled.
                    if (i == s.length) {
                        return false
                    }

                    when (val c2 = s[i++]) {
                        '$' -> if (allowDollar) {
                            builder.append('$')
                        } else {
                            builder.append('\\')
                            builder.append(c2)
                        }
                        '`' -> if (allowBacktick) {
                            builder.append('`')
                        } else {
                            builder.append('\\')
                            builder.append(c2)
                        }
                        '"' -> if (allowQuote) {
                            builder.append('"')
                        } else {
                            builder.append('\\')
                            builder.append(c2)
                        }
                        '\\' -> if(allowBackslash) {
                            builder.append('\\')
                        } else {
                            builder.append('\\')
                            builder.append(c2)
                        }
                        '\n' -> if(allowNewline) {
                            builder.append('\n')
                        } else {
                            builder.append('\\')
                            builder.append(c2)
                        }
                        else -> {
                            builder.append('\\')
                            builder.append(c2)
                        }
                    }
                } else {
                    builder.append(c)
                }

                // Records where the input resumes, as the end offset of what was just appended.
                offsets[builder.length - initLen] = i
            }

            return true
        }
    }




    fun unescapeStrict(s: String, builder: StringBuilder, mapping: Ref<IntArray>): Boolean {
        val offsets = IntArray(s.length + 1)
        mapping.set(offsets)
        resetOffsets(offsets)
        var i: Int
        if (s.indexOf('\\') < 0) {
            builder.append(s)
            i = 0

            while (i < offsets.size) {
                offsets[i] = i
                ++i
            }

            return true
        } else {
            i = 0

            var c2: Char
            var initLen = builder.length
            while (i < s.length) {
                val c = s[i++]
                offsets[builder.length - initLen] = i - 1
                offsets[builder.length - initLen + 1] = i
                if (c == '\\') {
                    if (i == s.length) {
                        return false
                    }
                    c2 = s[i++]
                    when (c2) {
                        '\\', '"', '\'' -> builder.append(c2)
                        'b' -> builder.append('\b')
                        't' -> builder.append(9.toChar())
                        'v' -> builder.append(11.toChar())
                        'n' -> builder.append(10.toChar())
                        'a' -> builder.append(7.toChar())
                        'r' -> builder.append(13.toChar())
                        '0' -> {
                            // \0 must be followed by two octal digits
                            if (i + 2 <= s.length) {
                                try {
                                    // Parses the next two characters in base 8; for example, \012
                                    // gives 10, a line feed. A parse error returns false.
                                    builder.append(s.substring(i, i + 2).toInt(8).toChar())
                                    i += 2
                                } catch (e: Exception) {
                                    return false
                                }
                            } else {
                                return false
                            }
                        }
                        else -> {
                            builder.append('\\')
                            builder.append(c2)
                        }
                    }
                } else {
                    builder.append(c)
                }
                offsets[builder.length - initLen] = i
            }
            return true
        }
    }
}
