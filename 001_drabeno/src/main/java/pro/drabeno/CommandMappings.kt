/*
 * Fills one shared prefix trie, commandGraph, with each reserved word and the CommandSpec that
 * tells the lexer what to do with it. The init block adds every entry when the object is first
 * used, and add does nothing but forward to the trie. Each single-state constant is one bit, so
 * several can be ORed into one popStates mask; -1, the CommandSpec default, means no pop or push.
 * languageFilter and batsCoreOnly limit some entries to PromptLanguages, BashLanguage or bats-core
 * files.
 */
package pro.drabeno

/**
 * The reserved words the lexer reads at the start of a command, in a trie by code point. The state
 * values are the lexer's state bits.
 */
object CommandMappings {
    // states popped or pushed by the words
    private const val BODY = 2L
    private const val DECLARATION = 8L
    private const val SELECT_HEADER = 64L
    private const val TEST = 4096L
    private const val LET = 8192L
    private const val CASE_HEADER = 16777216L
    private const val LOOP_HEADER = 33554432L
    private const val FUNCTION_NAME = 67108864L
    private const val BATS_TEST_NAME = 134217728L
    private const val REPEAT_COUNT = 34359738368L
    private const val GROUP = 137438953472L
    private const val FOREACH_HEADER = 1125899906842624L
    /**
     * This is FOREACH_HEADER | LOOP_HEADER | SELECT_HEADER: 2^50 + 2^25 + 2^6 = 1125899940397120,
     * the mask that `do` pops.
     */
    private const val HEADER_STATES = 1125899940397120L
    /**
     * Holds the FUNCTION_NAME and BATS_TEST_NAME bits plus bits 52 and 53, which no constant here
     * names; the words that open a compound command pop it.
     */
    private const val FUNCTION_HEADER_STATES = 13510799083438080L

    @JvmField
    val commandGraph = PrefixTrie<CommandSpec>()

    init {
        // bash and POSIX sh
        add("if", CommandSpec(ShellTokenTypes.IF_KEYWORD, popStates = FUNCTION_HEADER_STATES, acceptOpenParen = true))
        add("then", CommandSpec(ShellTokenTypes.THEN_KEYWORD, newState = BODY, onlyCommandStart = true))
        add("elif", CommandSpec(ShellTokenTypes.ELIF_KEYWORD, popStates = BODY, acceptOpenParen = true, onlyCommandStart = true))
        // else pops the BODY that then pushed and pushes a new one, so a BODY state is still open
        // after it.
        add("else", CommandSpec(ShellTokenTypes.ELSE_KEYWORD, popStates = BODY, newState = BODY, onlyCommandStart = true))
        // The closing words pop nothing themselves; each gets its own new CounterByteIncrementer
        // instance, which runs afterwards.
        add("fi", CommandSpec(ShellTokenTypes.FI_KEYWORD, postAction = CounterByteIncrementer(), onlyCommandStart = true))
        add("for", CommandSpec(ShellTokenTypes.FOR_KEYWORD, popStates = FUNCTION_HEADER_STATES, newState = LOOP_HEADER, acceptOpenParen = true))
        add("select", CommandSpec(ShellTokenTypes.SELECT_KEYWORD, popStates = FUNCTION_HEADER_STATES, newState = SELECT_HEADER))
        add("while", CommandSpec(ShellTokenTypes.WHILE_KEYWORD, popStates = FUNCTION_HEADER_STATES, acceptOpenParen = true))
        add("until", CommandSpec(ShellTokenTypes.UNTIL_KEYWORD, popStates = FUNCTION_HEADER_STATES, acceptOpenParen = true))
        // do ends a loop header: it pops the HEADER_STATES mask and pushes BODY.
        add("do", CommandSpec(ShellTokenTypes.BODY_START_KEYWORD, popStates = HEADER_STATES, newState = BODY))
        add("done", CommandSpec(ShellTokenTypes.DONE_KEYWORD, postAction = CounterByteIncrementer(), onlyCommandStart = true))
        add("case", CommandSpec(ShellTokenTypes.CASE_KEYWORD, popStates = FUNCTION_HEADER_STATES, newState = CASE_HEADER))
        add("esac", CommandSpec(ShellTokenTypes.CASE_END_KEYWORD, postAction = CounterByteIncrementer(), onlyCommandStart = true))
        add("function", CommandSpec(ShellTokenTypes.FUNCTION_KEYWORD, newState = FUNCTION_NAME, postAction = FunctionStartAction(), onlyCommandStart = true))
        add("time", CommandSpec(ShellTokenTypes.TIME_KEYWORD, onlyCommandStart = true))
        add("coproc", CommandSpec(ShellTokenTypes.COPROC_KEYWORD, onlyCommandStart = true))
        add("!", CommandSpec(ShellTokenTypes.BANG, onlyCommandStart = true))
        add("{", CommandSpec(ShellTokenTypes.LEFT_CURLY, popStates = FUNCTION_HEADER_STATES, newState = GROUP, postAction = SetFlagOnStateChange()))
        // zsh closes its groups in the lexer itself
        add("}", CommandSpec(ShellTokenTypes.RIGHT_CURLY, popStates = GROUP, commandWord = true, languageFilter = BashLanguage, onlyCommandStart = true))
        add("let", CommandSpec(ShellTokenTypes.LET_KEYWORD, newState = LET, commandWord = true, onlyCommandStart = true))
        // The five declaration builtins share one token type, and each pushes DECLARATION.
        for (declaration in listOf("declare", "typeset", "local", "export", "readonly")) {
            add(declaration, CommandSpec(ShellTokenTypes.DECLARATION_KEYWORD, newState = DECLARATION, commandWord = true, onlyCommandStart = true))
        }
        // test gives an ordinary command-word token but still pushes TEST.
        add("test", CommandSpec(ShellTokenTypes.COMMAND_WORD, newState = TEST, commandWord = true, onlyCommandStart = true))

        // zsh
        add("foreach", CommandSpec(ShellTokenTypes.FOREACH_KEYWORD, popStates = FUNCTION_HEADER_STATES, newState = FOREACH_HEADER, languageFilter = PromptLanguages))
        // Like foreach, repeat applies only to PromptLanguages and first pops the function header
        // states.
        add("repeat", CommandSpec(ShellTokenTypes.REPEAT_KEYWORD, popStates = FUNCTION_HEADER_STATES, newState = REPEAT_COUNT, languageFilter = PromptLanguages))

        // bats-core
        add("@test", CommandSpec(ShellTokenTypes.BATS_TEST_KEYWORD, newState = BATS_TEST_NAME, batsCoreOnly = true, onlyCommandStart = true))
        add("load", CommandSpec(ShellTokenTypes.COMMAND_WORD, commandWord = true, batsCoreOnly = true, onlyCommandStart = true))
        // Unlike load, run is not marked as the command word.
        add("run", CommandSpec(ShellTokenTypes.COMMAND_WORD, batsCoreOnly = true, onlyCommandStart = true))
    }

    private fun add(word: String, spec: CommandSpec) {
        commandGraph.add(word, spec)
    }
}
