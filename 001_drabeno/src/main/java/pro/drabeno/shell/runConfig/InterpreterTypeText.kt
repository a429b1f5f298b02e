package pro.drabeno.shell.runConfig

import pro.drabeno.messages.BashProBundle

/** The text the settings editor shows for an interpreter type: its message, whose key is made from the type's name. */
object InterpreterTypeText : (InterpreterType) -> String {
    override fun invoke(type: InterpreterType): String = BashProBundle.message("run.interpreter." + type.name, null, 2, null)
}
