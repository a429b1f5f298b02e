/*
 * Runs the highlighting lexer over scripts written to a temporary folder and checks the token list
 * it returns. Each entry gives a half-open range, a token type, the quoted text and sometimes an
 * attribute key. Checks match by substring, so one can pin down a range, a type or an attribute
 * without spelling out the whole entry.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Lexes scripts through the highlighter that plugin.xml registers, as the launcher's highlight job does. */
class HighlightTest {
    static Launcher host;
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    /**
     * The file name picks the lexer: a .sh name gives Bash, while a .zsh name or a zsh shebang
     * gives Zsh.
     */
    private List<String> highlight(String name, String text) throws Exception {
        Path file = Files.writeString(dir.resolve(name), text);
        return host.highlight(host.file(file.toString()));
    }

    /**
     * True when any token's string contains the fragment. A fragment that starts with ") " pins
     * the match to the type that directly follows the range.
     */
    private static boolean has(List<String> tokens, String line) {
        return tokens.stream().anyMatch(t -> t.contains(line));
    }

    @Test
    void bashScriptTokensAndKeys() throws Exception {
        List<String> tokens = highlight("a.sh", "#!/bin/bash\n# note\nif [[ -n $x ]]; then echo \"$x\" | wc -l > out; fi\n");
        assertTrue(has(tokens, ") SHEBANG \"#!/bin/bash\" BashTextAttributes.SHEBANG"), tokens::toString);
        assertTrue(has(tokens, ") COMMENT \"# note\" BashTextAttributes.COMMENT"), tokens::toString);
        assertTrue(has(tokens, ") IF_KEYWORD \"if\""), tokens::toString);
        assertTrue(has(tokens, ") VARIABLE \"$x\" BashTextAttributes.VARIABLE"), tokens::toString);
        assertTrue(has(tokens, ") PIPE \"|\" BashTextAttributes.PIPE"), tokens::toString);
        assertTrue(has(tokens, ") FI_KEYWORD \"fi\""), tokens::toString);
        assertTrue(has(highlight("s.sh", "echo \"a b\"\n"), " \"a b\" BashTextAttributes.INTERPOLATED"), "a string's text");
    }

    @Test
    void hereDocumentAndArithmetic() throws Exception {
        // "cat <<EOT\n" is ten characters, so the body starts at 10: "hi " is [10,13), "$USER" is
        // its own token at [13,18), and after the newline at 18 the terminator is [19,22).
        List<String> tokens = highlight("c.sh", "cat <<EOT\nhi $USER\nEOT\necho $((i * 2))\n");
        assertTrue(has(tokens, ") HEREDOC_MARKER_TAG \"EOT\""), tokens::toString);
        assertTrue(has(tokens, "[10,13) HEREDOC_CONTENT \"hi \" BashTextAttributes.HEREDOC"), tokens::toString);
        assertTrue(has(tokens, "[13,18) VARIABLE \"$USER\""), tokens::toString);
        assertTrue(has(tokens, "[19,22) HEREDOC_END \"EOT\""), tokens::toString);
        assertTrue(has(tokens, ") DOLLAR_DPARENTH \"$((\""), tokens::toString);
        assertTrue(has(tokens, ") ARITH_MULT \"*\""), tokens::toString);
        assertTrue(has(tokens, ") ARITH_DOUBLE_PAREN_RIGHT \"))\""), tokens::toString);
    }

    @Test
    void hereDocumentTagEndsAtAnOperator() throws Exception {
        // The quoted tag is [6,9), quotes included. The `;` at 9 is a separate token, and after
        // "hi\n" the terminator A sits at 14.
        List<String> tokens = highlight("d.sh", "cat <<'A';\nhi\nA\n");
        assertTrue(has(tokens, "[6,9) HEREDOC_MARKER_TAG \"'A'\""), tokens::toString);
        assertTrue(has(tokens, "[9,10) SEMICOLON"), tokens::toString);
        assertTrue(has(tokens, "[14,15) HEREDOC_END \"A\""), tokens::toString);
    }

    @Test
    void unterminatedStringEndsWithoutThrowing() throws Exception {
        String text = "echo \"never closed $y\necho";
        List<String> tokens = highlight("b.sh", text);
        assertTrue(has(tokens, "[5,6) STRING_BEGIN"), tokens::toString);
        // The text is 26 characters and never closes its quote. The last token must still end at
        // 26, so the lexer covers the whole input.
        assertTrue(tokens.get(tokens.size() - 1).contains("," + text.length() + ")"), tokens::toString);
    }

    @Test
    void zshScriptByShebangUsesTheZshLexer() throws Exception {
        // There is no extension here, so only the shebang can select Zsh.
        List<String> tokens = highlight("script", "#!/usr/bin/env zsh\nforeach x (a b) print $x; end\n");
        assertTrue(has(tokens, ") FOREACH_KEYWORD \"foreach\""), tokens::toString);
    }

    /** zsh lets a substitution modifier's replacement end at the closing brace, without its last delimiter. */
    @Test
    void zshSubstitutionWithoutItsLastDelimiterEndsAtTheBrace() throws Exception {
        // `$` is at 5 and `{` at 6, so the modifier runs from 9 to the brace at 14. "done" at
        // [21,25) on the next line shows the lexer has returned to its normal state.
        List<String> tokens = highlight("m.zsh", "echo ${x:s/a/b}\necho done\n");
        assertTrue(has(tokens, "[9,14) ZSH_MODIFIER_WITH_ARGUMENT \"s/a/b\""), tokens::toString);
        assertTrue(has(tokens, "[14,15) RIGHT_CURLY"), tokens::toString);
        assertTrue(has(tokens, "[21,25) WORD \"done\""), tokens::toString);
    }
}
