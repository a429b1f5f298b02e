package pro.drabeno;

import com.intellij.lang.Language;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.jetbrains.lang.makefile.psi.MakefileCommand;
import com.jetbrains.lang.makefile.psi.MakefileFunction;
import com.jetbrains.lang.makefile.psi.MakefileFunctionParam;
import com.jetbrains.lang.makefile.psi.MakefileRecipe;
import com.jetbrains.lang.makefile.psi.MakefileSubstitution;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MakefileInjector implements MultiHostInjector {

    private static final String functionName = decode("");

    // Reverses the XOR scrambling of a string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 106;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 89;
                    break;
                case 4:
                    mask = 124;
                    break;
                case 5:
                    mask = 42;
                    break;
                default:
                    mask = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (105 ^ mask));
            i++;
        }
        return new String(chars).intern();
    }

    @Override
    public List<Class<? extends PsiElement>> elementsToInjectIn() {
        return (List) CollectionsKt.listOf(new Class[]{MakefileRecipe.class, MakefileFunction.class,
                MakefileSubstitution.class});
    }

    private final boolean isTab(char c) {
        return c == '\u0009';
    }

    public void getLanguagesToInject(MultiHostRegistrar multiHostRegistrar, PsiElement psiElement) {
        List<TextRange> injectableRanges;
        if (psiElement instanceof MakefileRecipe) {
            List allCommands = new ArrayList();
            for (Object child : (Object[]) ((MakefileRecipe) psiElement).getChildren()) {
                if (child instanceof MakefileCommand) {
                    allCommands.add(child);
                }
            }
            Iterable commands = allCommands;
            Collection commandRanges = new ArrayList(CollectionsKt.collectionSizeOrDefault(commands, 10));
            Iterator it = ((Iterable<MakefileCommand>) commands).iterator();
            while (it.hasNext()) {
                MakefileCommand command = (MakefileCommand) it.next();
                Collection collection = commandRanges;
                String text = command.getText();
                int prefixEnd = 0;
                int length = text.length();
                while (true) {
                    if (prefixEnd < length) {
                        char ch = text.charAt(prefixEnd);
                        if (isTab(ch)) {
                            prefixEnd++;
                        } else {
                            break;
                        }
                    } else {
                        prefixEnd = text.length();
                        break;
                    }
                }
                String prefixTab = text.substring(0, prefixEnd);
                String text2 = command.getText();
                int textStart = 0;
                int length2 = text2.length();
                while (true) {
                    if (textStart < length2) {
                        char ch = text2.charAt(textStart);
                        if (isTab(ch)) {
                            textStart++;
                        } else {
                            break;
                        }
                    } else {
                        textStart = text2.length();
                        break;
                    }
                }
                String withoutTabs = text2.substring(textStart);
                Character firstOrNull = StringsKt.firstOrNull(withoutTabs);
                boolean shifted = (firstOrNull != null && firstOrNull.charValue() == '@') || (firstOrNull != null && firstOrNull.charValue() == '-');
                collection.add(TextRange.create(command.getTextRangeInParent().getStartOffset() + prefixTab.length() + (shifted ? 1 : 0), Math.min(command.getTextRangeInParent().getEndOffset(), ((MakefileRecipe) psiElement).getTextLength())));
            }
            injectableRanges = (List) commandRanges;
        } else if (psiElement instanceof MakefileFunction) {
            if (((MakefileFunction) psiElement).getFunctionName().textMatches((CharSequence) functionName)) {
                List allParams = new ArrayList();
                for (Object child : (Object[]) ((MakefileFunction) psiElement).getChildren()) {
                    if (child instanceof MakefileFunctionParam) {
                        allParams.add(child);
                    }
                }
                Iterable params = allParams;
                Collection paramRanges = new ArrayList(CollectionsKt.collectionSizeOrDefault(params, 10));
                for (Object param : params) {
                    Collection collection2 = paramRanges;
                    collection2.add(((MakefileFunctionParam) param).getTextRangeInParent());
                }
                injectableRanges = (List) paramRanges;
            } else {
                injectableRanges = CollectionsKt.emptyList();
            }
        } else {
            injectableRanges = psiElement instanceof MakefileSubstitution ? ((MakefileSubstitution) psiElement).getTextLength() > 2 ? CollectionsKt.listOf(new TextRange(1, ((MakefileSubstitution) psiElement).getTextLength() - 1)) : CollectionsKt.emptyList() : CollectionsKt.emptyList();
        }
        List ranges = injectableRanges;
        if (!((Collection) ranges).isEmpty()) {
            multiHostRegistrar.startInjecting((Language) BashLanguages.DEFAULT);
            for (TextRange range : (Iterable<TextRange>) ranges) {
                multiHostRegistrar.addPlace(null, null, (PsiLanguageInjectionHost) psiElement, range);
            }
            multiHostRegistrar.doneInjecting();
        }
    }
}
