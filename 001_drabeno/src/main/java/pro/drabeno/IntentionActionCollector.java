/*
 * Gathers intention actions from every IntentionProvider registered under one extension point. The
 * extension point's name is rebuilt by XOR-decoding a stored string when the class loads.
 * collectActions walks the providers in the order getExtensionList returns them and appends each
 * one's results to a new list. The shared INSTANCE and the extension point are both set up once,
 * in the static initializer.
 */
package pro.drabeno;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IntentionActionCollector {

    private IntentionActionCollector() {
    }

    /**
     * Each provider gets the same four arguments unchanged. A new list is built on each call, and
     * results are appended as returned, so duplicates across providers are kept.
     */
    public final List<IntentionAction> collectActions(PsiFile file, long offset, boolean forceRefresh, TextRange range) {

        List<IntentionAction> actions = new ArrayList<>();
        for (IntentionProvider provider : EXTENSION_POINT.getExtensionList()) {
            CollectionsKt.addAll(actions, provider.getIntentions(file, offset, forceRefresh, range));
        }
        return actions;
    }

    /**
     * Package-private singleton; the private constructor leaves this as the only instance.
     */
    static final IntentionActionCollector INSTANCE;
    private static final ExtensionPointName<IntentionProvider> EXTENSION_POINT;

    static {
        // The extension point name is stored XOR-encoded: each character is XOR-ed
        // with 121 and a key cycling over seven values
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            // The key repeats every seven characters; for example, index 10 gives 10 % 7 = 3 and
            // so key 56.
            switch (index % 7) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 56;
                    break;
                case 4:
                    key = 38;
                    break;
                case 5:
                    key = 107;
                    break;
                default:
                    key = 91;
                    break;
            }
            // The mask is 121 ^ key; for key 56 it is 65.
            chars[index] = (char) (chars[index] ^ (121 ^ key));
            index++;
        } while (index < chars.length);
        String name = new String(chars).intern();

        INSTANCE = new IntentionActionCollector();
        // Created only after the name is decoded, since create needs the final string.
        EXTENSION_POINT = ExtensionPointName.Companion.create(name);
    }


}
