package example;

import com.intellij.injected.editor.DocumentWindow;
import com.intellij.lang.Language;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.mock.MockProject;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's injected-language manager, in place of the core's, which knows no injected files: it holds the files
 * made of the fragments that the injectors register (see {@link InjectJob}), each with its places in the host file,
 * and tells of an element in one of them its host and top-level file.
 */
final class InjectedFiles extends InjectedLanguageManager {
    /** One place of a fragment: its host, its range in the host and where its text starts in the injected file. */
    record Place(PsiLanguageInjectionHost host, TextRange range, int start) {
    }

    private final Map<FileViewProvider, List<Place>> places = new HashMap<>();

    /** The project's manager; the host's own takes the core's place the first time. */
    static InjectedFiles of(Project project) {
        if (!(getInstance(project) instanceof InjectedFiles)) {
            ((MockProject) project).getPicoContainer().unregisterComponent(InjectedLanguageManager.class.getName());
            ((MockProject) project).registerService(InjectedLanguageManager.class, new InjectedFiles());
        }
        return (InjectedFiles) getInstance(project);
    }

    /** Makes the injected file of a fragment, named as its host file: its text in the language, at its places. */
    void add(Language language, String text, List<Place> fragment) {
        PsiFile host = fragment.get(0).host().getContainingFile();
        PsiFile file = PsiFileFactory.getInstance(host.getProject()).createFileFromText(host.getName(), language, text);
        places.put(file.getViewProvider(), fragment);
    }

    /** An injected file and an offset in it. */
    record At(PsiFile file, int offset) {
    }

    /** The injected file whose fragment holds the offset of the host file, with the offset in it; else null. */
    At at(PsiFile hostFile, int offset) {
        for (Map.Entry<FileViewProvider, List<Place>> entry : places.entrySet()) {
            for (Place place : entry.getValue()) {
                TextRange inHost = place.range().shiftRight(place.host().getTextRange().getStartOffset());
                if (place.host().getContainingFile() == hostFile && inHost.containsOffset(offset)) {
                    return new At(entry.getKey().getPsi(entry.getKey().getBaseLanguage()), offset - inHost.getStartOffset() + place.start());
                }
            }
        }
        return null;
    }

    public PsiLanguageInjectionHost getInjectionHost(FileViewProvider provider) {
        List<Place> fragment = places.get(provider);
        return fragment == null ? null : fragment.get(0).host();
    }

    public PsiLanguageInjectionHost getInjectionHost(PsiElement element) {
        PsiFile file = element.getContainingFile();
        return file == null ? null : getInjectionHost(file.getViewProvider());
    }

    public TextRange injectedToHost(PsiElement element, TextRange range) {
        TextRange found = range; // by the last place that starts before the range
        for (Place place : places.getOrDefault(element.getContainingFile().getViewProvider(), List.of())) {
            int shift = place.host().getTextRange().getStartOffset() + place.range().getStartOffset() - place.start();
            if (range.getStartOffset() >= place.start()) found = range.shiftRight(shift);
        }
        return found;
    }

    public boolean isInjectedViewProvider(FileViewProvider provider) {
        return places.containsKey(provider);
    }

    public List<Pair<PsiElement, TextRange>> getInjectedPsiFiles(PsiElement host) {
        List<Pair<PsiElement, TextRange>> files = new ArrayList<>();
        places.forEach((provider, fragment) -> fragment.stream().filter(place -> place.host() == host)
                .forEach(place -> files.add(Pair.create(provider.getPsi(provider.getBaseLanguage()), place.range()))));
        return files;
    }

    public PsiFile getTopLevelFile(PsiElement element) {
        PsiLanguageInjectionHost host = getInjectionHost(element);
        return host == null ? element.getContainingFile() : host.getContainingFile();
    }

    public List<DocumentWindow> getCachedInjectedDocumentsInRange(PsiFile hostPsiFile, TextRange range) {
        return List.of();
    }

    public List<TextRange> getNonEditableFragments(DocumentWindow window) {
        return List.of();
    }
}
