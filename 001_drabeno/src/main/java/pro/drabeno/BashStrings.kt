@file:JvmName("BashStrings")

package pro.drabeno

import com.intellij.openapi.util.text.StringUtil

/**
 * Returns the given string if it's not empty, otherwise returns `null`.
 * @return The input string if it's not empty, otherwise `null`.
 */
fun nonEmptyOrNull(s: String?): String? = s?.takeIf { it.isNotEmpty() }

/**
 * Applies a function to the string if it's not empty, otherwise returns `null`.
 * @param function The function to apply to the string if it's not empty.
 * @return The result of applying the function, or `null` if the string is empty.
 */
inline fun <C : CharSequence, R> C.applyIfNotEmpty(function: (C) -> R): R? {
    return if (isNotEmpty()) function(this) else null
}

/**
 * Checks if the character sequence has no letters other than uppercase ones.
 * @return `true` if every letter is uppercase, otherwise `false`.
 */
fun CharSequence.hasNoLowerCase(): Boolean = this.all { !it.isLetter() || it.isUpperCase() }

/**
 * Checks if the character sequence has no letters other than lowercase ones.
 * @return `true` if every letter is lowercase, otherwise `false`.
 */
fun CharSequence.hasNoUpperCase(): Boolean = this.all { !it.isLetter() || it.isLowerCase() }

/**
 * Converts camel case and dashes to lowercase words separated by underscores.
 */
fun String.toSnakeCase(): String {
    val sb = StringBuilder(this.length + 4)
    var previous: Char? = null

    for (ch in this) {
        when (ch) {
            '-', '_' -> sb.append('_')
            else -> {
                if (ch.isUpperCase() && previous != null && previous.isLowerCase()) {
                    sb.append('_')
                }

                sb.append(ch.lowercaseChar())
            }
        }

        previous = ch
    }

    return sb.toString()
}

fun String.quoteDouble() = "\"$this\""

fun String.quoteSingle() = "'$this'"

fun String.quoteIf(condition: Boolean) = if (condition) this.quoteDouble() else this

fun CharSequence.equalsMaybeIgnoreCase(another: CharSequence, ignoreCase: Boolean = true) = if (ignoreCase) StringUtil.equalsIgnoreCase(this, another) else this == another

fun String.escapeLineBreaks(): String = StringUtil.escapeLineBreak(this)

/**
 * Finds the first occurrence of [char] at or after [startIndex] that is not escaped by a backslash.
 */
fun String.indexOfUnescaped(char: Char, startIndex: Int = 0): Int {
    if (char == '\\') return this.indexOf(char, startIndex)

    var isEscaping = false

    for (index in startIndex..<this.length) {
        val currentChar = this[index]

        if (!isEscaping && currentChar == char) return index

        isEscaping = !isEscaping && currentChar == '\\'
    }

    return -1
}
