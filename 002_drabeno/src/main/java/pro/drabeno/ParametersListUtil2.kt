/*
 * Small string helpers for null and empty filtering, letter-case checks, snake_case conversion,
 * quoting and comparison that can ignore case.
 */
package pro.drabeno

import com.intellij.openapi.util.text.StringUtil

internal fun nonEmptyOrNull(string: String?): String? {
    // Both null and "" yield null; any other string is returned unchanged.
    val filtered = string?.isNotEmpty() == true
    return if (filtered) string else null
}

internal inline fun <S : CharSequence, T : Any> S.letIfNotEmpty(function: (S) -> T?): T? {
    // The lambda runs only for a non-empty receiver; otherwise null is returned without calling
    // it.
    return function.takeIf { isNotEmpty() }?.invoke(this)
}

internal fun CharSequence.isAllUppercase(): Boolean {
    // Non-letters such as digits or '_' are ignored, so "A_1" and an empty sequence both count as
    // uppercase.
    return none { it.isLetter() && !it.isUpperCase() }
}

internal fun CharSequence.isAllLowercase(): Boolean {
    return none { it.isLetter() && !it.isLowerCase() }
}

internal fun String.toSnakeCase(): String {
    val builder = StringBuilder(length + 4)

    var prev: Char? = null
    for (char in this) {
        when {
            char == '-' || char == '_' -> builder.append('_')
            // An underscore goes before an uppercase char that follows a lowercase one:
            // "fooBar-Baz" becomes "foo_bar_baz", but "HTTPServer" becomes "httpserver".
            char.isUpperCase() && prev?.isLowerCase() == true -> builder.append('_').append(char.lowercaseChar())
            else -> builder.append(char.lowercaseChar())
        }
        prev = char
    }
    return builder.toString()
}

internal fun String.doubleQuote(): String = "\"$this\""
internal fun String.singleQuote(): String = "'$this'"

internal fun String.quoteIf(condition: Boolean): String = if (condition) doubleQuote() else this

/**
 * Ignores case by default; with ignoreCase false, == uses equals.
 */
internal fun CharSequence?.equalsMaybeIgnoreCase(other: CharSequence?, ignoreCase: Boolean = true): Boolean =
    if (ignoreCase) StringUtil.equalsIgnoreCase(this, other) else this == other

@Suppress("unused")
internal fun String.escapeLineBreaks(): String = StringUtil.escapeLineBreak(this)
