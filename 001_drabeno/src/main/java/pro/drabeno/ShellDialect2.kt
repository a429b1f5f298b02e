/*
 * Builds the word sets of four shell dialects from shared POSIX sets. Bash, Zsh and Bats extend
 * the POSIX builtins and reserved words with their own, and Bats also takes on every Bash builtin.
 * All four dialects share one special-variable set. Each dialect also picks a highlighting lexer
 * from the highlighter registered for its file type.
 */
package pro.drabeno

import com.intellij.lexer.Lexer
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory

/**
 * These are the base reserved words of every dialect; the dialects add theirs with +, which
 * returns a new set and leaves this one unchanged.
 */
private val posixReservedWords = setOf("!", "{", "}", "case", "do", "done", "elif", "else", "esac", "fi", "for", "if", "in", "then", "until", "while")
private val posixBuiltins = setOf(
    "break", ":", "continue", ".", "eval", "exec", "exit", "export", "readonly", "return", "set", "shift", "times", "trap", "unset",
    "alias", "bg", "cd", "command", "false", "fc", "fg", "getopts", "hash", "jobs", "kill", "newgrp", "pwd", "read", "true", "type",
    "ulimit", "umask", "unalias", "wait", "echo", "printf", "test", "["
)
private val posixSpecialVariables = setOf("@", "*", "#", "?", "-", "$", "!", "0")
private val bashBuiltins = posixBuiltins + setOf(
    "bind", "builtin", "caller", "compgen", "complete", "compopt", "declare", "dirs", "disown", "enable", "help", "history", "let",
    "local", "logout", "mapfile", "popd", "pushd", "readarray", "shopt", "source", "suspend", "typeset"
)
private val zshBuiltins = posixBuiltins + setOf(
    "autoload", "bindkey", "builtin", "bye", "declare", "dirs", "disable", "disown", "emulate", "enable", "float", "functions",
    "history", "integer", "let", "local", "logout", "noglob", "popd", "print", "pushd", "rehash", "setopt", "source", "typeset",
    "unfunction", "unhash", "unsetopt", "whence", "where", "which", "zcompile", "zle", "zmodload", "zparseopts", "zstyle"
)
/**
 * Bats builds on the Bash list, so a builtin added to bashBuiltins is a Bats builtin too.
 */
private val batsBuiltins = bashBuiltins + setOf("run", "load", "skip", "bats_load_library", "bats_require_minimum_version")

/** The shell a script is written for, with the words that shell knows. */
enum class ShellDialect2(val reservedWords: Set<String>, val builtins: Set<String>, val specialVariables: Set<String>) {
    // PosixSh takes the base sets as they stand; only the other three add words such as [[ and
    // function.
    PosixSh(posixReservedWords, posixBuiltins, posixSpecialVariables),
    Bash(posixReservedWords + setOf("[[", "]]", "function", "select", "time", "coproc"), bashBuiltins, posixSpecialVariables),
    Zsh(posixReservedWords + setOf("[[", "]]", "function", "select", "time", "coproc", "foreach", "end", "repeat", "always", "nocorrect"), zshBuiltins, posixSpecialVariables),
    Bats(posixReservedWords + setOf("[[", "]]", "function", "select", "time", "coproc", "@test"), batsBuiltins, posixSpecialVariables);

    /** The lexer of the highlighter registered for the dialect's file type (zsh's, else Bash's). */
    fun highlightingLexer(): Lexer? =
        SyntaxHighlighterFactory.getSyntaxHighlighter(if (this == Zsh) ShellScriptFileType else BashFileType, null, null)?.highlightingLexer
}
