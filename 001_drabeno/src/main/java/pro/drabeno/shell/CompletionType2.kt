package pro.drabeno.shell

/**
 * What the include resolver looks for: the definitions a variable use resolves to, or the variables to offer for
 * completion. Resolving stops at the first definition in scope ([respectsOrder]); completion takes every definition
 * declared before the place, of any function ([isRangeBased]).
 */
enum class CompletionType2(val respectsOrder: Boolean) {
    VariableDefinition(true),
    VariableCompletion(false);

    fun isVariable(): Boolean = true

    fun isRangeBased(): Boolean = this == VariableCompletion
}
