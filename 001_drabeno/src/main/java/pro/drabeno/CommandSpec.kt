package pro.drabeno

import com.intellij.psi.tree.IElementType

/**
 * What the lexer does with a word of [CommandMappings]: the token it gives, the states it pops
 * ([popStates], a mask) and pushes ([newState]), -1 for none, whether it counts as the command word
 * or a pipeline word, and the action run afterwards.
 */
class CommandSpec(
    val tokenType: IElementType,
    val popStates: Long = -1L,
    val newState: Long = -1L,
    val commandWord: Boolean = false,
    val pipelineWord: Boolean = false,
    val postAction: StateAction? = null,
    /** The only language the word applies to; null for all of them. */
    val languageFilter: BashLanguageBase? = null,
    /** Whether the word may be directly followed by `(`. */
    val acceptOpenParen: Boolean = false,
    val batsCoreOnly: Boolean = false,
    /** Whether the word is only read where no word of the command came before. */
    val onlyCommandStart: Boolean = false,
)
