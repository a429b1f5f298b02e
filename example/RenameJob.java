package example;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.core.CoreApplicationEnvironment;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.tree.TreeCopyHandler;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.rename.RenamePsiElementProcessor;
import com.intellij.refactoring.rename.RenameHandler;
import com.intellij.refactoring.rename.RenameInputValidator;
import com.intellij.refactoring.rename.inplace.InplaceRefactoring;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenameHandler;
import com.intellij.refactoring.rename.inplace.VariableInplaceRenamer;
import com.intellij.util.ProcessingContext;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.swing.SwingUtilities;

import pro.drabeno.shell.ShellDeclarations;

/**
 * The `rename FILE OFFSET NEWNAME` job, as the host's rename does it: the registered validators check the new name
 * against the element at the offset; the registered rename processor that takes it prepares the renaming (on the
 * event dispatch thread, as the host runs it); then every reference to each element to rename handles the new name
 * and the element takes it, and the changed files' text is printed. The launcher's files are read-only, so the edits
 * are made in copies of the files, as in their documents, and nothing is written to disk.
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

    /**
     * The elements to rename and their new names: the target, with those that the first registered rename processor
     * that takes it adds in its preparation, which the host runs on the event dispatch thread.
     */
    static Map<PsiElement, String> prepare(PsiElement target, String newName) {
        Map<PsiElement, String> renames = new LinkedHashMap<>();
        renames.put(target, newName);
        for (RenamePsiElementProcessor processor : Launcher.<RenamePsiElementProcessor>extensions("com.intellij.renamePsiElementProcessor")) {
            if (!processor.canProcessElement(target)) continue;
            try {
                SwingUtilities.invokeAndWait(() -> processor.prepareRenaming(target, newName, renames));
            } catch (InterruptedException | InvocationTargetException e) {
                throw new IllegalStateException("the rename processor failed", e instanceof InvocationTargetException failed ? failed.getCause() : e);
            }
            break;
        }
        return renames;
    }

    /**
     * Rename in the file's editor with the caret at the offset, as the host starts it: the first registered rename
     * handler, else the host's own in-place one, available on the context (its project, editor, file and element) is invoked; an in-place renamer it starts
     * takes the typed name only if it is an identifier of the element's language. The handler's line, and the refusal
     * if the renamer refuses the name; none where no handler is available (the host then renames in its dialog).
     */
    static List<String> inPlace(PsiFile file, int offset, PsiElement target, String newName) {
        TextEditor editor = new TextEditor(new TextDocument(file.getText()), offset, null);
        DataContext context = dataId -> CommonDataKeys.PROJECT.is(dataId) ? file.getProject()
                : CommonDataKeys.EDITOR.is(dataId) ? editor : CommonDataKeys.PSI_FILE.is(dataId) ? file
                : CommonDataKeys.PSI_ELEMENT.is(dataId) ? target : null;
        List<RenameHandler> handlers = new ArrayList<>(Launcher.<RenameHandler>extensions("com.intellij.renameHandler"));
        handlers.add(new VariableInplaceRenameHandler()); // the host's own, which asks the language's refactoring support
        for (RenameHandler handler : handlers) {
            if (!handler.isAvailableOnDataContext(context)) continue;
            handler.invoke(file.getProject(), editor, file, context);
            List<String> lines = new ArrayList<>(List.of("in place (" + handler.getClass().getSimpleName() + ")"));
            if (InplaceRefactoring.getActiveInplaceRenamer(editor) instanceof VariableInplaceRenamer renamer
                    && !renamer.isIdentifier(newName, target.getLanguage())) {
                lines.add("refused: '" + newName + "' is not an identifier (" + renamer.getClass().getSimpleName() + ")");
            }
            return lines;
        }
        return List.of();
    }

    public static List<String> run(Launcher host, VirtualFile file, int offset, String newName) {
        PsiFile psi = ResolveJob.psiFile(host, file);
        PsiElement target = UsagesJob.target(psi, offset);
        if (target == null) return List.of("nothing to rename at " + offset);
        List<String> lines = new ArrayList<>(inPlace(psi, offset, target, newName));
        if (lines.size() > 1) return lines;
        String refused = refusal(target, newName);
        if (refused != null) return List.of(refused);
        lines.addAll(rename(prepare(target, newName)));
        return lines;
    }

    /**
     * The renaming, as the host's rename makes it: each reference to an element handles the new name (through the
     * manipulator of the element that holds it, where the reference leaves that to one), then the element takes it
     * (`setName`; a file is renamed, its text stays; an element that is no named one changes its name leaf through
     * the leaf's manipulator). The edits are made in a copy of each file, as in its document; each changed file is
     * printed under its name after the rename, in the order of its first edit.
     */
    static List<String> rename(Map<PsiElement, String> renames) {
        ExtensionPointName<TreeCopyHandler> copyHandlers = ExtensionPointName.create("com.intellij.treeCopyHandler");
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(copyHandlers)) {
            CoreApplicationEnvironment.registerApplicationExtensionPoint(copyHandlers, TreeCopyHandler.class);
        }
        Map<PsiFile, PsiFile> copies = new LinkedHashMap<>();
        Function<PsiElement, PsiElement> twin = element -> element instanceof PsiFile file ? copies.computeIfAbsent(file, f -> (PsiFile) f.copy())
                : PsiTreeUtil.findSameElementInCopy(element, copies.computeIfAbsent(element.getContainingFile(), f -> (PsiFile) f.copy()));
        List<Runnable> changes = new ArrayList<>(); // every twin is found before the first change
        renames.forEach((element, name) -> {
            PsiElement renamed = twin.apply(element);
            for (PsiReference reference : UsagesJob.references(element)) {
                PsiElement holder = twin.apply(reference.getElement());
                for (PsiReference same : holder.getReferences()) {
                    if (same.getClass() == reference.getClass() && same.getRangeInElement().equals(reference.getRangeInElement())) {
                        changes.add(() -> same.handleElementRename(name));
                        break;
                    }
                }
            }
            changes.add(renamed instanceof PsiNamedElement named ? () -> named.setName(name)
                    : () -> ElementManipulators.handleContentChange(ShellDeclarations.nameLeaf(renamed), name));
        });
        changes.forEach(Runnable::run);
        List<String> lines = new ArrayList<>();
        copies.values().forEach(copy -> {
            lines.add("--- " + copy.getName());
            lines.add(copy.getText());
        });
        return lines;
    }
}
