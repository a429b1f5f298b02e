/*
 * Applies the text ranges gathered by a RangeCollector to an editor's document. run maps each
 * entry's offsets through TextUtil.convert and drops entries that fail to map. It sorts the
 * remaining replacements with ReplacementComparator and applies them in that order with
 * replaceString. Finally it commits the document so the PSI tree matches the edited text. Nothing
 * happens once the project is disposed.
 */
package pro.drabeno;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BashRangeReplacer implements Runnable {
    public final void run() {
        if (!this.project.isDisposed()) {
            Document document = this.editor.getDocument();
            Iterable entries = (Iterable) RangeCollector.getEntries(this.this$0).entries;

            Collection replacements = new ArrayList();

            for (Object item : entries) {
                RangeEntry entry = (RangeEntry) item;

                TextReplacement textReplacement;

                // The start comes from the entry's start and end offsets and the end from its line
                // start and end; if either conversion returns -1 the range cannot be mapped and
                // the entry is skipped.
                int start = TextUtil.convert(RangeCollector.SOURCE, document, entry.getStartOffset(), entry.getEndOffset());
                int end = TextUtil.convert(RangeCollector.SOURCE, document, entry.getLineStart(), entry.getLineEnd());
                if (start != -1 && end != -1) {
                    textReplacement = new TextReplacement(start, end, entry.getText());
                } else {
                    textReplacement = null;
                }

                if (textReplacement != null) {
                    replacements.add(textReplacement);
                }
            }

            // Order matters because each replaceString shifts the offsets of text after it; the
            // comparator decides the order in which ranges are applied.
            Iterable sorted = (Iterable) CollectionsKt.sortedWith((Iterable) ((List) replacements), (Comparator) (new ReplacementComparator<>()));


            for (Object item : sorted) {
                TextReplacement replacement = (TextReplacement) item;


                document.replaceString(replacement.getStart(), replacement.getEnd(), (CharSequence) replacement.getText());
            }

            // Without this commit the PSI for psiProject would still reflect the text as it was
            // before the edits.
            PsiDocumentManager.getInstance(this.psiProject).commitDocument(this.editor.getDocument());
        }
    }

    public BashRangeReplacer(Project project, Editor editor, RangeCollector collector, Project psiProject) {
        this.project = project;
        this.editor = editor;
        this.this$0 = collector;
        this.psiProject = psiProject;
    }

    final Project project;
    final Editor editor;
    final RangeCollector this$0;
    final Project psiProject;
}
