package example;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.refactoring.rename.RenameInputValidator;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pro.drabeno.shell.ShellDeclarations;

/**
 * The `rename FILE OFFSET NEWNAME` job, as the host's rename does it: the registered validators check the new name
 * against the element at the offset; then the name range of every reference to it and its own name leaf get the new
 * name, and the changed files' text is printed. The launcher's files are read-only, so the edits are made on the
 * files' text, as on their documents, and nothing is written to disk.
 */
public final class RenameJob {
    private RenameJob() {
    }

    /** The refusal of the first registered validator whose pattern accepts the element, or null. */
    public static String refusal(PsiElement target, String newName) {
        for (RenameInputValidator validator : Launcher.<RenameInputValidator>extensions("com.intellij.renameInputValidator", null)) {
            @SuppressWarnings("unchecked")
            ElementPattern<PsiElement> pattern = (ElementPattern<PsiElement>) validator.getPattern();
            ProcessingContext context = new ProcessingContext();
            if (pattern.accepts(target, context) && !validator.isInputValid(newName, target, context)) {
                return "refused: '" + newName + "' is not a valid name for " + ShellDeclarations.nameOf(target);
            }
        }
        return null;
    }

    /** Each file's text with the ranges replaced, the files in the order of their first edit. */
    public static List<String> edit(Map<PsiFile, List<Map.Entry<TextRange, String>>> edits) {
        List<String> lines = new ArrayList<>();
        edits.forEach((file, changes) -> {
            StringBuilder text = new StringBuilder(file.getText());
            changes.sort(Comparator.comparing((Map.Entry<TextRange, String> change) -> change.getKey().getStartOffset()).reversed());
            for (Map.Entry<TextRange, String> change : changes) {
                text.replace(change.getKey().getStartOffset(), change.getKey().getEndOffset(), change.getValue());
            }
            lines.add("--- " + file.getName());
            lines.add(text.toString());
        });
        return lines;
    }

    public static List<String> run(Launcher host, VirtualFile file, int offset, String newName) {
        PsiElement target = UsagesJob.target(ResolveJob.psiFile(host, file), offset);
        if (target == null) return List.of("nothing to rename at " + offset);
        String refused = refusal(target, newName);
        if (refused != null) return List.of(refused);
        Map<PsiFile, List<Map.Entry<TextRange, String>>> edits = new LinkedHashMap<>();
        PsiElement name = ShellDeclarations.nameLeaf(target);
        edits.computeIfAbsent(target.getContainingFile(), f -> new ArrayList<>()).add(Map.entry(name.getTextRange(), newName));
        for (PsiReference reference : UsagesJob.references(target)) {
            PsiElement element = reference.getElement();
            TextRange range = reference.getRangeInElement().shiftRight(element.getTextRange().getStartOffset());
            edits.computeIfAbsent(element.getContainingFile(), f -> new ArrayList<>()).add(Map.entry(range, newName));
        }
        return edit(edits);
    }
}
