/*
 * Parses shell text inside telemetry spans and tags each PsiBuilder with the language being
 * parsed. Full parsing and light parsing both start a span sized by the original text length. Each
 * then runs setupBuilder before handing off to the base parser, so the builder already carries the
 * language key and the debug flag when parsing begins. The key name is set once, in the static
 * initializer.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;

import kotlin.Unit;

public final class BashParser extends BashParserBase {

    private final BashLanguageBase language;

    public BashParser(final BashLanguageBase language) {
        this.language = language;
    }

    public final BashLanguageBase getLanguage() {
        return language;
    }

    @Override
    public ASTNode parse(IElementType root,  PsiBuilder builder) {
        // The span records the language and the input length, for example 120 for a 120-character
        // script. It starts before setup, so its time covers both builder setup and the base
        // parse.
        var span = TelemetryHub.INSTANCE.parseSpan(language, builder.getOriginalText().length()).startSpan();

        // Setup and parsing run inside the span lambda. The lambda's value is the AST that the
        // base parse returns.
        return SpanSupport.runInSpan(span, null, span2 -> {
            setupBuilder(builder);
            return super.parse(root, builder);
        }, 1, null);
    }

    @Override
    public void parseLight(IElementType root, PsiBuilder builder) {
        var span = TelemetryHub.INSTANCE.parseLightSpan(language, builder.getOriginalText().length()).startSpan();

        SpanSupport.runInSpan(span, null, span2 -> {
            setupBuilder(builder);
            super.parseLight(root, builder);
            // Light parsing returns nothing, so the lambda hands back Unit.INSTANCE to satisfy the
            // Kotlin function type.
            return Unit.INSTANCE;
        }, 1, null);
    }

    private void setupBuilder(PsiBuilder builder) {
        // Stores the language on the builder under LANGUAGE_KEY, so code that holds only the
        // builder can read which dialect is being parsed.
        LANGUAGE_KEY.set(builder, language);
        // Debug mode follows the global ParserDebug switch and is read again on every parse call.
        builder.setDebugMode(ParserDebug.INSTANCE.isDebugMode());
    }

    /**
     * Key for the builder's user data that holds the language. The static initializer creates it.
     */
    public static final Key<BashLanguageBase> LANGUAGE_KEY;

    public static final StaticUtilities Companion;

    static {
        // Decodes the stored key name.
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 127;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 79;
                    break;
                case 3:
                    mask = 60;
                    break;
                case 4:
                    mask = 21;
                    break;
                case 5:
                    mask = 22;
                    break;
                default:
                    mask = 36;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (46 ^ mask));
            index++;
        }
        var keyName = new String(chars).intern();
        Companion = new StaticUtilities(null);
        LANGUAGE_KEY = Key.create(keyName);
    }
}
