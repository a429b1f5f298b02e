/*
 * Injects Bash into three kinds of Makefile elements: recipe commands, the parameters of a
 * function whose name matches functionName, and the inside of substitutions longer than two
 * characters. getLanguagesToInject computes text ranges relative to the host element. When there
 * are any, it registers all of them as places of a single Bash injection. For recipe commands the
 * range skips leading tabs and at most one '@' or '-' prefix character.
 */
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
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import pro.drabeno.shell.ShellException;

public final class MakefileLanguageInjector implements MultiHostInjector {

    /**
     * A MakefileFunction must have this name for its parameters to be injected; the static
     * initializer sets it once.
     */
    private static final String functionName;

    @Override
    public List<Class<? extends PsiElement>> elementsToInjectIn() {
        // The platform calls getLanguagesToInject only for elements of these three types.
        return CollectionsKt.listOf(MakefileRecipe.class, MakefileFunction.class, MakefileSubstitution.class);
    }

    /**
     * Only tab characters count as recipe indentation; leading spaces remain part of the injected
     * text.
     */
    private final boolean isTab(char ch) {
        return ch == '\t';
    }

    @Override
    public void getLanguagesToInject(MultiHostRegistrar registrar, PsiElement context) {
        List<TextRange> placeRanges;
        if (context instanceof MakefileRecipe) {
            // Only direct children that are commands are collected; any other child of the recipe
            // is ignored.
            Object[] children = ((MakefileRecipe) context).getChildren();
            Collection commands = new ArrayList();
            for (Object child : children) {
                try {
                    if (child instanceof MakefileCommand) {
                        commands.add(child);
                    }
                } catch (ShellException e) {
                    throw e;
                }
            }
            Iterable commandList = (List) commands;
            Collection commandRanges = new ArrayList(CollectionsKt.collectionSizeOrDefault(commandList, 10));
            for (Object item : commandList) {
                MakefileCommand makefileCommand = (MakefileCommand) item;
                String commandText = makefileCommand.getText();
                int index = 0;
                int length = commandText.length();
                // If the text is empty or consists only of tabs, the loop ends without a break and
                // the prefix stays the whole text.
                String tabsPrefix = commandText;
                while (true) {
                    if (index >= length) {
                        break;
                    }
                    char ch = commandText.charAt(index);
                    if (isTab(ch)) {
                        index++;
                    } else {
                        String substring = commandText.substring(0, index);
                        tabsPrefix = substring;
                        break;
                    }
                }
                int tabsPrefixLength = tabsPrefix.length();
                String trimmedContent = makefileCommand.getText();
                int index2 = 0;
                int length2 = trimmedContent.length();
                // Stays empty when nothing follows the leading tabs, so no prefix character is
                // found below.
                String contentAfterTabs = "";
                while (true) {
                    if (index2 >= length2) {
                        break;
                    }
                    char ch = trimmedContent.charAt(index2);
                    try {
                        if (isTab(ch)) {
                            index2++;
                        } else {
                            String substring2 = trimmedContent.substring(index2);
                            contentAfterTabs = substring2;
                            break;
                        }
                    } catch (ShellException e2) {
                        throw e2;
                    }
                }
                Character firstCharOrNull = StringsKt.firstOrNull(contentAfterTabs);
                // Only one character is skipped, so in "@-cmd" the '-' remains in the injected
                // text.
                boolean isSilent = firstCharOrNull != null && firstCharOrNull.charValue() == '@';
                try {
                    boolean ignoresErrors = firstCharOrNull != null && firstCharOrNull.charValue() == '-';
                    boolean hasPrefix = ignoresErrors ? true : isSilent;
                    int offsetAdjustment = hasPrefix ? 1 : 0;
                    // Example: a command "\t@echo hi" at offset 10 in its recipe gives
                    // tabsPrefixLength 1 and adjustment 1, so the range starts at 12 and covers
                    // "echo hi". The end is clamped to the recipe length.
                    TextRange textRange = TextRange.create(makefileCommand.getTextRangeInParent().getStartOffset() + tabsPrefixLength + offsetAdjustment, Math.min(makefileCommand.getTextRangeInParent().getEndOffset(), ((MakefileRecipe) context).getTextLength()));
                    commandRanges.add(textRange);
                } catch (ShellException e3) {
                    throw e3;
                }
            }
            placeRanges = (List) commandRanges;
        } else if (context instanceof MakefileFunction && ((MakefileFunction) context).getFunctionName().textMatches(functionName)) {
            Object[] children = ((MakefileFunction) context).getChildren();
            Collection params = new ArrayList();
            for (Object child : children) {
                try {
                    if (child instanceof MakefileFunctionParam) {
                        params.add(child);
                    }
                } catch (ShellException e4) {
                    throw e4;
                }
            }
            Iterable paramList = (List) params;
            Collection paramRanges = new ArrayList(CollectionsKt.collectionSizeOrDefault(paramList, 10));
            for (Object item : paramList) {
                MakefileFunctionParam param = (MakefileFunctionParam) item;
                paramRanges.add(param.getTextRangeInParent());
            }
            placeRanges = (List) paramRanges;
        } else if (context instanceof MakefileSubstitution && ((MakefileSubstitution) context).getTextLength() > 2) {
            // Drops the first and last character. A substitution of length 5 gives range 1..4, the
            // three inner characters. Lengths of 2 or less produce no range.
            placeRanges = CollectionsKt.listOf(new TextRange(1, ((MakefileSubstitution) context).getTextLength() - 1));
        } else {
            // Any other element, including a function with a different name, gets no injection.
            placeRanges = CollectionsKt.emptyList();
        }
        List ranges = placeRanges;
        try {
            // An injection is started only when there is at least one place to add.
            if (!ranges.isEmpty()) {
                registrar.startInjecting((Language) BashLanguage.INSTANCE);
                for (Object element : ranges) {
                    TextRange range = (TextRange) element;
                    // All ranges go into one injected Bash file, joined in order with no prefix or
                    // suffix added, so the commands of a recipe are parsed together.
                    registrar.addPlace((String) null, (String) null, (PsiLanguageInjectionHost) context, range);
                }
                registrar.doneInjecting();
            }
        } catch (ShellException e5) {
            throw e5;
        }
    }

    static {
        // At class load the name is built by XOR-ing each character with key 93 combined with a
        // value chosen by its position modulo 7. The do-while body runs once per character because
        // key is nonzero. The result is interned.
        String string;
        char[] charArray = "".toCharArray();
        int size = charArray.length;
        int i = 0;
        // strings of at most one char are decoded before the length check
        int checkLength = size <= 1 ? 0 : 1;
        while (true) {
            int key = 93;
            if (checkLength != 0) {
                if (size <= i) {
                    string = new String(charArray).intern();
                    break;
                } else {
                    checkLength = 0;
                }
            } else {
                int index = i;
                do {
                    charArray[index] = (char) (charArray[index] ^ (key ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 5 : 15 : 82 : 79 : 101 : 9 : 81)));
                    i++;
                } while (key == 0);
                checkLength = 1;
            }
        }
        functionName = string;
    }
}
