/*
 * Static predicates classify an int character code for a shell-style scanner, mostly by casting it
 * to char and comparing it against fixed sets. Callers may pass negative sentinels as well as
 * characters: -2 (the value isEofChar tests) and -4 are checked in the line-end, word-break and
 * terminator tests. The class holds no state, so its methods can be called in any order. Several
 * tests are built on others: isWordBreak, isTerminatorOrBlank and the brace and paren terminator
 * checks all reuse isBlankOrEof or isWhitespaceOrEof.
 */
package pro.drabeno;

public final class ShellCharacters {

    public static boolean isEofChar(int code) {
        return code == -2;
    }

    public static boolean isBlank(final int code) {
        return code == 32 || code == 9;
    }

    public static boolean isNewline(final int code) {
        return code == 10;
    }

    public static boolean isNewlineOrEof(final int code) {
        return code == 10 || code == -2;
    }

    public static boolean isBlankOrEof(final int code) {
        return code == 32 || code == 9 || code == -2;
    }

    public static boolean isWhitespaceOrEof(final int code) {
        return code == 32 || code == 9 || code == 10 || code == -2;
    }

    /**
     * Returns false only for newline, -4 and -2. Every other code counts as mid-line, including
     * tab and carriage return.
     */
    public static boolean isNotLineEnd(final int code) {
        return code != 10 && code != -4 && code != -2;
    }

    public static boolean isWordBreak(final int code) {
        // Each term is an independent OR, so their order has no effect. Only the closing paren
        // ends a word here: ')' breaks a word but '(' does not.
        return code == -4 || code == -2 || isBlankOrEof(code) || code == '\n'
                || code == ';' || code == '&' || code == '|'
                || code == ')' || code == '`' || code == '<' || code == '>';
    }

    public static boolean isRedirectChar(final int code) {
        switch (code) {
            case '<':
            case '>':
                return true;
            default:
                return false;
        }
    }

    public static boolean isDigit(final int code) {
        // The char cast matters for sentinels. For example, (char) -2 is 65534, which fails the
        // upper bound of 58, so every char-based predicate here returns false for negative codes.
        final char c = (char) code;
        return '0' <= c && c < ':';
    }

    public static boolean isNameChar(final int code) {
        final char c = (char) code;
        // The upper bounds are exclusive, so '{' and '[' limit the letter ranges to a-z and A-Z.
        return isDigit(c) || 'a' <= c && c < '{' || 'A' <= c && c < '[' || c == '@' || c == '_';
    }

    public static boolean isExpansionChar(final int code) {
        final char c = (char) code;
        // The set covers '!', '#', '$', '*', '-', '?', '@' and all ten digits.
        return c == '!' || c == '#' || c == '$' || c == '*' || c == '-' || c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9' || c == '?' || c == '@';
    }

    public static boolean isPatternOperatorChar(final int code) {
        final char c = (char) code;
        return c == '!' || c == '#' || c == '%' || c == '*' || c == '+' || c == ',' || c == '-' || c == '/' || c == ':' || c == '=' || c == '?' || c == '@' || c == '[' || c == ']' || c == '^' || c == '}';
    }

    public static boolean isParamNameChar(final int code) {
        final char c = (char) code;
        // Accepts exactly the union of isNameStart and isExpansionChar: underscore, letters, and
        // the expansion set including the digits.
        return c == '_' || ('a' <= c && c < '{') || ('A' <= c && c < '[') || c == '!' || c == '#' || c == '$' || c == '*' || c == '-' || c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9' || c == '?' || c == '@';
    }

    public static boolean isExtglobOperatorChar(final int code) {
        final char c = (char) code;
        return c == '!' || c == '*' || c == '+' || c == '?' || c == '@';
    }

    public static boolean isPatternMetachar(final int code) {
        final char c = (char) code;
        return c == '*' || c == '/' || c == '?' || c == '[' || c == ']' || c == '!' || c == ')' || c == '+' || c == '-' || c == '.' || c == ':' || c == '=' || c == '@' || c == '^' || c == '|';
    }

    public static boolean isTildeOrHashChar(final int code) {
        final char c = (char) code;
        return c == '~' || c == '#';
    }

    public static boolean isShellMetachar(final int code) {
        final char c = (char) code;
        return c == '|' || c == '&' || c == ';' || c == '(' || c == ')' || c == '<' || c == '>' || c == '\'' || c == '"' || c == '`' || c == '$';
    }

    public static boolean isSpecialOperatorChar(final int code) {
        final char c = (char) code;
        return c == '!' || c == '#' || c == '%' || c == '&' || c == '(' || c == ')' || c == '*' || c == '+' || c == ',' || c == '-' || c == '/' || c == ':' || c == '<' || c == '>' || c == '=' || c == '?' || c == '[' || c == ']' || c == '^' || c == '|' || c == '~';
    }

    public static boolean isNotSingleQuote(final int code) {
        return code != '\'';
    }

    public static boolean isExtglobOrBracketChar(final int code) {
        final char c = (char) code;
        return c == '!' || c == '*' || c == '+' || c == '-' || c == '?' || c == '@' || c == '[' || c == ']';
    }

    // when the flag is set, 'x' is not accepted as an option letter
    public static boolean isSetOptionChar(final int code, final boolean isSetLongForm) {
        final char c = (char) code;
        // The flag removes only 'x'. The characters outside the inner parentheses ('&', s, g, f,
        // F, w, W, t, h) are accepted whatever the flag is. The result equals isOptionLetter OR
        // isSubstOperatorChar OR isTOrH for the same arguments.
        return ((!isSetLongForm || code != 'x') && (
                c == 'a' || c == 'A' || c == 'c' || c == 'e' || c == 'l'
                        || c == 'p' || c == 'P' || c == 'q' || c == 'Q'
                        || c == 'r' || c == 'u' || c == 'x'))
                || c == '&'
                || c == 's' || c == 'g' || c == 'f' || c == 'F'
                || c == 'w' || c == 'W' || c == 't' || c == 'h';
    }

    public static boolean isWordChar(final int code) {
        final char codeChar = (char) code;
        // Accepts the same set as isIdentifierChar: underscore, ASCII letters and digits.
        return codeChar == '_' || ('a' <= codeChar && codeChar < '{') || ('A' <= codeChar && codeChar < '[') || ('0' <= codeChar && codeChar < ':');
    }

    public static boolean isNameStart(final int code) {
        final char c = (char) code;
        return c == '_' || ('a' <= c && c < '{') || ('A' <= c && c < '[');
    }

    public static boolean isIdentifierChar(final int code) {
        final char c = (char) code;
        return c == '_' || ('a' <= c && c < '{') || ('A' <= c && c < '[') || ('0' <= c && c < ':');
    }

    public static boolean isSubstOperatorChar(final int code) {
        final char c = (char) code;
        return c == '&' || c == 's' || c == 'g' || c == 'f' || c == 'F' || c == 'w' || c == 'W';
    }

    /**
     * Codes without a pair come back unchanged, so a caller looking for the closer of '"' gets '"'
     * back. This lets a symmetric delimiter close itself.
     */
    public static int closingBracket(final int code) {
        switch (code) {
            case '{':
                return '}';
            case '(':
                return ')';
            case '[':
                return ']';
            case '<':
                return '>';
            default:
                return code;
        }
    }

    public static boolean isTerminatorOrBlank(int code) {
        // Adds -4 and '}' to the whitespace-or-EOF set: space, tab, newline and -2.
        switch (code) {
            case -4:
            case '}':
                return true;
            default:
                return isWhitespaceOrEof(code);
        }
    }

    public static boolean isBraceTerminator(int code, int braceChar) {
        // The braceChar argument widens the set of accepted terminators. Passing '}' adds nothing,
        // because '}' is already accepted.
        return code == '}' || code == braceChar || code == -4 || isWhitespaceOrEof(code);
    }

    public static boolean isParenTerminator(int code, int terminatorChar) {
        // Behaves like isBraceTerminator but uses ')' as the fixed closer instead of '}'.
        return code == ')' || code == terminatorChar || code == -4 || isWhitespaceOrEof(code);
    }

    // when the flag is set, 'x' is not accepted as an option letter
    public static boolean isOptionLetter(final int code, final boolean isSetLongForm) {
        final char c = (char) code;
        // With the flag true, 'x' yields false, while 'a' is accepted whichever way the flag is
        // set.
        return (isSetLongForm && code == 'x') ? false : (c == 'a' || c == 'A' || c == 'c' || c == 'e' || c == 'l' || c == 'p' || c == 'P' || c == 'q' || c == 'Q' || c == 'r' || c == 'u' || c == 'x');
    }

    public static boolean isTOrH(final int code) {
        final char c = (char) code;
        return c == 't' || c == 'h';
    }

}
