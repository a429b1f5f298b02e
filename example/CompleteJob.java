package example;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.OffsetMap;
import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.lang.Language;
import com.intellij.lang.WordCompletionElementFilter;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The `complete FILE OFFSET [--choose N]` job: basic completion at the offset as the host runs it. Each
 * `completion.contributor` registered for the file's language (or a language it is a dialect of) is told before the
 * completion starts; then the file is copied with a dummy identifier at the caret, and each contributor fills the
 * list for the leaf there, with the variants of the reference there (the host's own completion) and, where the
 * registered word-completion filter allows it, the file's words (the host's word completion), filtered by the identifier characters typed before the caret. The list is sorted by
 * priority, then by name, and printed with each item's type text. With `--choose N` the Nth item (from 1) replaces the
 * typed prefix, its insert handler runs, and the file's text after it is printed.
 */
public final class CompleteJob {
    static final String DUMMY_IDENTIFIER = "IntellijIdeaRulezzz ";

    private CompleteJob() {
    }

    /** The contributors of the language and of the languages it is a dialect of. */
    static <T> List<T> forLanguage(String point, Language language) {
        List<T> found = new ArrayList<>();
        for (Language l = language; l != null; l = l.getBaseLanguage()) found.addAll(Launcher.extensions(point, l.getID()));
        return found;
    }

    public static List<String> run(Launcher host, VirtualFile file, int offset, int choose) {
        PsiFile psi = ResolveJob.psiFile(host, file);
        String text = psi.getText();
        if (offset > text.length()) return List.of("no completions at " + offset);
        TextEditor editor = new TextEditor(new TextDocument(text), offset, null);
        OffsetMap offsets = new OffsetMap();
        int identifierEnd = offset;
        while (identifierEnd < text.length() && isNameChar(text.charAt(identifierEnd))) identifierEnd++;
        offsets.addOffset(CompletionInitializationContext.START_OFFSET, offset);
        offsets.addOffset(CompletionInitializationContext.SELECTION_END_OFFSET, offset);
        offsets.addOffset(CompletionInitializationContext.IDENTIFIER_END_OFFSET, identifierEnd);
        List<CompletionContributor> contributors = forLanguage("com.intellij.completion.contributor", psi.getLanguage());
        CompletionInitializationContext initialization = new CompletionInitializationContext(psi, editor, offsets);
        for (CompletionContributor contributor : contributors) contributor.beforeCompletion(initialization);

        String copyText = text.substring(0, offset) + DUMMY_IDENTIFIER + text.substring(offset);
        PsiFile copy = PsiFileFactory.getInstance(psi.getProject()).createFileFromText(psi.getName(), psi.getLanguage(), copyText);
        ((PsiFileImpl) copy).setOriginalFile(psi);
        PsiElement position = copy.findElementAt(offset);
        int prefixStart = offset;
        while (prefixStart > 0 && isNameChar(text.charAt(prefixStart - 1))) prefixStart--;
        List<LookupElement> items = new ArrayList<>();
        if (position != null) {
            CompletionParameters parameters = new CompletionParameters(position, psi, CompletionType.BASIC, offset, editor);
            CompletionResultSet result = new CompletionResultSet(new PrefixMatcher(text.substring(prefixStart, offset)), items);
            for (CompletionContributor contributor : contributors) {
                if (!result.isStopped()) contributor.fillCompletionVariants(parameters, result);
            }
            PsiReference reference = copy.findReferenceAt(offset);
            if (!result.isStopped() && reference != null) { // the host's own completion: the reference's variants
                for (Object variant : reference.getVariants()) {
                    result.addElement(variant instanceof LookupElement item ? item : LookupElementBuilder.create(
                            variant instanceof PsiNamedElement named ? named.getName() : variant.toString()));
                }
            }
            if (!result.isStopped() && wordCompletion(position)) { // the host's word completion: the file's words
                Set<String> words = new TreeSet<>();
                for (String word : text.split("[^\\p{L}\\p{N}_]+")) if (word.length() > 1) words.add(word);
                words.remove(text.substring(prefixStart, identifierEnd));
                for (String word : words) result.addElement(LookupElementBuilder.create(word));
            }
        }
        items.sort(Comparator.comparingDouble(CompleteJob::priority).reversed()
                .thenComparing(LookupElement::getLookupString, String.CASE_INSENSITIVE_ORDER));

        List<String> lines = new ArrayList<>();
        if (choose > 0) {
            if (choose > items.size()) throw new IllegalArgumentException("no item " + choose + " of " + items.size());
            LookupElement item = items.get(choose - 1);
            editor.getDocument().replaceString(prefixStart, offset, item.getLookupString());
            offsets.addOffset(CompletionInitializationContext.START_OFFSET, prefixStart);
            int shift = item.getLookupString().length() - (offset - prefixStart);
            offsets.addOffset(CompletionInitializationContext.SELECTION_END_OFFSET, offsets.getOffset(CompletionInitializationContext.SELECTION_END_OFFSET) + shift);
            offsets.addOffset(CompletionInitializationContext.IDENTIFIER_END_OFFSET, offsets.getOffset(CompletionInitializationContext.IDENTIFIER_END_OFFSET) + shift);
            InsertionContext context = new InsertionContext(offsets, editor, psi);
            context.setTailOffset(prefixStart + item.getLookupString().length());
            editor.getCaretModel().moveToOffset(context.getTailOffset());
            item.handleInsert(context);
            lines.add(editor.getDocument().getText());
            return lines;
        }
        for (LookupElement item : items) {
            LookupElementPresentation presentation = new LookupElementPresentation();
            item.renderElement(presentation);
            String type = presentation.getTypeText();
            lines.add(item.getLookupString() + (type == null || type.isEmpty() ? "" : "  " + type));
        }
        if (lines.isEmpty()) lines.add("no completions at " + offset);
        return lines;
    }

    /** Whether the host offers the file's words at the leaf: as the registered filter says, else in comments. */
    private static boolean wordCompletion(PsiElement position) {
        List<WordCompletionElementFilter> filters = forLanguage("com.intellij.lang.wordCompletionFilter", position.getLanguage());
        IElementType type = position.getNode().getElementType();
        return filters.isEmpty() ? position instanceof PsiComment : filters.get(0).isWordCompletionEnabledIn(type);
    }

    /** A character of a shell name: what the typed prefix is made of. */
    private static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    private static double priority(LookupElement item) {
        return item instanceof PrioritizedLookupElement<?> prioritized ? prioritized.getPriority() : 0;
    }
}
