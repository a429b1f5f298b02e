/*
 * Defines one shared TextAttributesKey for each kind of shell text that gets its own colour. Each
 * key is built once, when the class loads, through key(), which gives it the external name that a
 * colour scheme stores it under. The class has only these constants and cannot be instantiated.
 */
package pro.drabeno.shell;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/**
 * The text attribute keys that the highlighter gives shell tokens and that the annotator gives variables.
 * Each key is named after its field.
 */
public final class BashTextAttributes {

    /**
     * The fields are initialised in text order, each through key(), so every key exists once the
     * class is loaded.
     */
    public static final TextAttributesKey BRACKETS = key("BRACKETS");
    public static final TextAttributesKey OPERATOR = key("OPERATOR");
    public static final TextAttributesKey REDIRECTION = key("REDIRECTION");
    public static final TextAttributesKey NUMBER = key("NUMBER");
    public static final TextAttributesKey VARIABLE = key("VARIABLE");
    public static final TextAttributesKey VARIABLE_DEFINITION = key("VARIABLE_DEFINITION");
    public static final TextAttributesKey HEREDOC = key("HEREDOC");
    public static final TextAttributesKey HEREDOC_MARKER = key("HEREDOC_MARKER");
    public static final TextAttributesKey SHEBANG = key("SHEBANG");
    public static final TextAttributesKey BACKQUOTE = key("BACKQUOTE");
    public static final TextAttributesKey SUBSHELL = key("SUBSHELL");
    public static final TextAttributesKey PIPE = key("PIPE");
    public static final TextAttributesKey ESCAPE_SEQUENCE = key("ESCAPE_SEQUENCE");
    public static final TextAttributesKey TEXT = key("TEXT");
    public static final TextAttributesKey HARNESS_COMMAND_NAME = key("HARNESS_COMMAND_NAME");
    public static final TextAttributesKey REGEX = key("REGEX");
    public static final TextAttributesKey ENV_VAR = key("ENV_VAR");
    public static final TextAttributesKey INTERPOLATED = key("INTERPOLATED");
    public static final TextAttributesKey MOD_LINE_STATEMENT = key("MOD_LINE_STATEMENT");
    public static final TextAttributesKey DER_LINE_STATEMENT = key("DER_LINE_STATEMENT");
    public static final TextAttributesKey RUN_COMMAND = key("RUN_COMMAND");
    public static final TextAttributesKey COMMENT = key("COMMENT");
    public static final TextAttributesKey RESERVED_WORD = key("RESERVED_WORD");
    public static final TextAttributesKey SINGLE_LINE_FUNCTION = key("SINGLE_LINE_FUNCTION");
    public static final TextAttributesKey CONSTANT = key("CONSTANT");
    public static final TextAttributesKey FUNCTION = key("FUNCTION");
    public static final TextAttributesKey BUILTIN_COMMAND = key("BUILTIN_COMMAND");
    public static final TextAttributesKey STRING = key("STRING");
    public static final TextAttributesKey SPECIAL_VARIABLE = key("SPECIAL_VARIABLE");
    public static final TextAttributesKey GLOBAL_VARIABLE = key("GLOBAL_VARIABLE");
    public static final TextAttributesKey DEFINED_VARIABLE = key("DEFINED_VARIABLE");

    /**
     * Private, so the class stays a holder of constants and is never instantiated.
     */
    private BashTextAttributes() {
    }

    /**
     * Prepends the class prefix to the name, so key("PIPE") yields the key named
     * "BashTextAttributes.PIPE". Renaming a field without changing its string keeps the old key
     * name, and colour settings saved under that name still apply.
     */
    private static TextAttributesKey key(String name) {
        return TextAttributesKey.createTextAttributesKey("BashTextAttributes." + name);
    }
}
