package pro.drabeno.shell

import pro.drabeno.ShellNameRules
import pro.drabeno.ShellType

/** Whether a new name is a valid function or variable name: a shell name that is no reserved word of the dialect. */
object NameValidator {
    fun isValid(name: String, type: ShellType?): Boolean =
        ShellNameRules.isValidName(name) && (if (type == null) !ShellNameRules.isKeyword(name) else name !in type.dialect.reservedWords)
}
