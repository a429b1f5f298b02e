package example;

import com.intellij.codeInsight.editorActions.ExtendWordSelectionHandler;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * The host's extend-selection action: from the leaf at the caret up to the file, each element's range and the ranges
 * that the registered word-selection handlers give for it, where they hold the caret.
 */
final class SelectJob {
    private SelectJob() {
    }

    /** The ranges that each extension of the selection gives in turn, smallest first. */
    static List<String> run(Launcher host, VirtualFile file, int offset) throws Exception {
        PsiFile psi = host.parse(file);
        CharSequence text = psi.getViewProvider().getContents();
        TextEditor editor = new TextEditor(new TextDocument(text), offset, null);
        TreeSet<TextRange> ranges = new TreeSet<>(Comparator.comparingInt(TextRange::getLength).thenComparingInt(TextRange::getStartOffset));
        PsiElement element = psi.findElementAt(offset);
        if (element instanceof PsiWhiteSpace && offset > 0) element = psi.findElementAt(offset - 1);
        List<ExtendWordSelectionHandler> handlers = Launcher.extensions("com.intellij.extendWordSelectionHandler");
        for (; element != null && !(element instanceof PsiFile); element = element.getParent()) {
            ranges.add(element.getTextRange());
            for (ExtendWordSelectionHandler handler : handlers) {
                if (!handler.canSelect(element)) continue;
                List<TextRange> given = handler.select(element, text, offset, editor);
                if (given != null) ranges.addAll(given);
            }
        }
        if (text.length() > 0) ranges.add(new TextRange(0, text.length()));
        List<String> lines = new ArrayList<>();
        TextRange last = null;
        for (TextRange range : ranges) {
            if (!range.containsOffset(offset) || range.isEmpty() || last != null && !range.contains(last)) continue;
            lines.add(range + " \"" + range.subSequence(text).toString().replace("\n", "\\n") + '"');
            last = range;
        }
        return lines;
    }
}
