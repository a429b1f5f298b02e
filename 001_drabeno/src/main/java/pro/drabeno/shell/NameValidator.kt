package pro.drabeno.shell

import pro.drabeno.ShellDialect2
import pro.drabeno.ShellNameRules
import pro.drabeno.ShellType

/** Whether a new name is a valid function or variable name: a shell name that is no reserved word of the dialect. */
object NameValidator {
    fun isValid(name: String, type: ShellType?): Boolean = isValidIdentifier(name, type?.dialect)

    /** The same for a dialect: 002's in-place renamer names this check ShellTextChecker.isValidIdentifier. */
    fun isValidIdentifier(name: String, dialect: ShellDialect2?): Boolean =
        ShellNameRules.isValidName(name) && (if (dialect == null) !ShellNameRules.isKeyword(name) else name !in dialect.reservedWords)
}
