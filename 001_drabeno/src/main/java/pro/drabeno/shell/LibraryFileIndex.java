/*
 * Answers which files belong to the project's configured script libraries and which files, roots
 * and search scopes go with them. Every query reads one cached list of ScriptLibraryRoots, built
 * from the library state with one entry per configured library and stored on this object. The list
 * is rebuilt after the shared static tracker or the project's root tracker changes. Lookups by PSI
 * file map to a virtual file, run the virtual-file query, and turn the results back into valid PSI
 * files. Construction subscribes to library-state messages through a connection bound to this
 * object's lifetime.
 */
package pro.drabeno.shell;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootModificationTracker;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.SimpleModificationTracker;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSet;
import com.intellij.openapi.vfs.VirtualFileWithId;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import pro.drabeno.LibraryStateService;
import pro.drabeno.LibraryStateUtil;
import pro.drabeno.ScriptLibrary;

public final class LibraryFileIndex extends UserDataHolderBase implements ShellFileScopes, Disposable {

    public static final LibraryFileIndexCompanion Companion;
    /**
     * Shared by every instance and exposed through getModificationTracker, so incrementing it
     * invalidates the cached library list of all projects at once.
     */
    private static final SimpleModificationTracker modificationTracker;
    /**
     * Key under which the cached list is stored in this object's user data.
     */
    private static final Key<CachedValue<List<ScriptLibraryRoots>>> cacheKey;
    private final Project project;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // the cache key name is stored XOR-encoded (an emptied string: the loop checks first)
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 25;
                    break;
                case 1:
                    mask = 67;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 123;
                    break;
                case 4:
                    mask = 78;
                    break;
                case 5:
                    mask = 41;
                    break;
                default:
                    mask = 18;
                    break;
            }
            // The key for each position is the mask from index modulo 7 XORed with 106; a
            // zero-length array skips the loop.
            chars[index] = (char) (chars[index] ^ (106 ^ mask));
            index++;
        }
        String keyName = new String(chars).intern();
        Companion = new LibraryFileIndexCompanion(null);
        modificationTracker = new SimpleModificationTracker();
        cacheKey = Key.create(keyName);
    }

    public LibraryFileIndex(Project project) {
        this.project = project;
        // Passing this to connect ties the subscription to this object's disposal, so the listener
        // is dropped when the index is disposed.
        this.project.getMessageBus().connect(this).subscribe(LibraryStateService.getLibraryTopic(), new LibraryChangeListener(this));
    }

    public static final SimpleModificationTracker getModificationTracker() {
        return modificationTracker;
    }

    public static final Project getProject(LibraryFileIndex index) {
        return index.project;
    }

    private final List<ScriptLibraryRoots> getCachedLibraries() {
        // trackValue is false, so the list's contents are not tracked themselves; only the
        // dependencies given in buildLibraries decide when it is recomputed.
        return CachedValuesManager.getManager(this.project).getCachedValue(this, cacheKey, () -> buildLibraries(this), false);
    }

    @Override
    public boolean accepts(VirtualFile file) {
        // Files that have neither a VFS ID nor a local-file-system location are rejected before
        // the cache is read. The other virtual-file queries apply the same check and return false
        // or empty results.
        if (!(file instanceof VirtualFileWithId) && !file.isInLocalFileSystem()) {
            return false;
        }
        Iterable<ScriptLibraryRoots> libraries = getCachedLibraries();
        // The emptiness test only skips the loop early; an empty list and a list with no match
        // both end in false.
        if (!(libraries instanceof Collection) || !((Collection<ScriptLibraryRoots>) libraries).isEmpty()) {
            for (ScriptLibraryRoots library : libraries) {
                if (library.containsFile(file)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isExcluded(VirtualFile file) {
        if (!(file instanceof VirtualFileWithId) && !file.isInLocalFileSystem()) {
            return false;
        }
        Iterable<ScriptLibraryRoots> libraries = getCachedLibraries();
        if (!(libraries instanceof Collection) || !((Collection<ScriptLibraryRoots>) libraries).isEmpty()) {
            for (ScriptLibraryRoots library : libraries) {
                // Unlike accepts, which asks containsFile, this asks appliesTo, so a file counts
                // as excluded when any library applies to it.
                if (library.appliesTo(file)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Sequence<VirtualFile> getDependentFiles(VirtualFile file, boolean strict) {
        if (!(file instanceof VirtualFileWithId) && !file.isInLocalFileSystem()) {
            return SequencesKt.emptySequence();
        }
        Iterable libraries = getCachedLibraries();
        Collection matching = new ArrayList();
        for (Object element : libraries) {
            ScriptLibraryRoots library = (ScriptLibraryRoots) element;
            // Non-strict mode keeps only libraries that apply to the file; strict mode also keeps
            // those that contain it. A file matched by two libraries pulls in both libraries'
            // files, so the result can hold duplicates.
            if (library.appliesTo(file) || strict && library.containsFile(file)) {
                matching.add(element);
            }
        }
        Iterable matchingLibraries = (List) matching;
        Collection files = new ArrayList();
        for (Object element : matchingLibraries) {
            ScriptLibraryRoots library = (ScriptLibraryRoots) element;
            CollectionsKt.addAll(files, library.getLibraryFiles());
        }
        // The lists are built eagerly; only the returned wrapper is a sequence.
        return CollectionsKt.asSequence((Iterable) (List) files);
    }

    @Override
    public Sequence<VirtualFile> getSiblingFiles(VirtualFile file) {
        if (!(file instanceof VirtualFileWithId) && !file.isInLocalFileSystem()) {
            return SequencesKt.emptySequence();
        }
        Iterable libraries = getCachedLibraries();
        Collection matching = new ArrayList();
        for (Object element : libraries) {
            ScriptLibraryRoots library = (ScriptLibraryRoots) element;
            if (library.containsFile(file)) {
                matching.add(element);
            }
        }
        Iterable matchingLibraries = (List) matching;
        Collection files = new ArrayList();
        for (Object element : matchingLibraries) {
            ScriptLibraryRoots library = (ScriptLibraryRoots) element;
            // Sibling files are the script files of every library that contains the given file, in
            // library order.
            CollectionsKt.addAll(files, library.getScriptFiles());
        }
        return CollectionsKt.asSequence((Iterable) (List) files);
    }

    @Override
    public Sequence<PsiFile> includesFile(PsiFile psiFile, boolean strict) {
        VirtualFile fileOfPsi = psiFile.getVirtualFile();
        VirtualFile candidate = fileOfPsi;
        if (candidate == null) {
            // A PSI file without its own virtual file falls back to its original file's; if that
            // is missing too, the result is empty.
            candidate = psiFile.getOriginalFile().getVirtualFile();
            VirtualFile originalFile = candidate;
            if (originalFile == null) {
                return SequencesKt.emptySequence();
            }
        }
        VirtualFile virtualFile = candidate;
        PsiManager psiManager = PsiManager.getInstance(this.project);
        // mapNotNull drops files with no PSI or invalid PSI. The mapping runs as the sequence is
        // consumed, though the underlying file list is already built.
        return SequencesKt.mapNotNull(getDependentFiles(virtualFile, strict), (VirtualFile file) -> findValidPsiFile(psiManager, file));
    }

    @Override
    public Sequence<PsiFile> getPsiDependents(PsiFile psiFile) {
        VirtualFile fileOfPsi = psiFile.getVirtualFile();
        VirtualFile candidate = fileOfPsi;
        if (candidate == null) {
            candidate = psiFile.getOriginalFile().getVirtualFile();
            VirtualFile originalFile = candidate;
            if (originalFile == null) {
                return SequencesKt.emptySequence();
            }
        }
        VirtualFile virtualFile = candidate;
        PsiManager psiManager = PsiManager.getInstance(this.project);
        // Same mapping as includesFile, but over sibling files.
        return SequencesKt.mapNotNull(getSiblingFiles(virtualFile), (VirtualFile file) -> findValidPsiFileCopy(psiManager, file));
    }

    @Override
    public GlobalSearchScope getProjectScope(VirtualFile file) {
        // accepts has already scanned the libraries once. The loop below finds the first library
        // containing the file, so when several contain it, the one listed first in the state
        // decides the scope.
        if (!accepts(file)) {
            return GlobalSearchScope.EMPTY_SCOPE;
        }
        Iterable libraries = getCachedLibraries();
        Iterator iterator = libraries.iterator();
        Object found = null;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ScriptLibraryRoots candidate = (ScriptLibraryRoots) element;
            if (candidate.containsFile(file)) {
                found = element;
                break;
            }
        }
        ScriptLibraryRoots library = (ScriptLibraryRoots) found;
        GlobalSearchScope libraryScope = library != null ? library.getProjectScope(this.project) : null;
        GlobalSearchScope globalSearchScope = libraryScope;
        // EMPTY_SCOPE also covers a matching library that returns no scope.
        return globalSearchScope != null ? globalSearchScope : GlobalSearchScope.EMPTY_SCOPE;
    }

    @Override
    public GlobalSearchScope getFileScope(VirtualFile file) {
        if (!accepts(file)) {
            return GlobalSearchScope.EMPTY_SCOPE;
        }
        Iterable libraries = getCachedLibraries();
        Iterator iterator = libraries.iterator();
        Object found = null;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ScriptLibraryRoots candidate = (ScriptLibraryRoots) element;
            if (candidate.containsFile(file)) {
                found = element;
                break;
            }
        }
        ScriptLibraryRoots library = (ScriptLibraryRoots) found;
        // Same first-match lookup as getProjectScope, but asking the library for its file scope
        // instead.
        GlobalSearchScope libraryScope = library != null ? library.getFileScope(this.project) : null;
        GlobalSearchScope globalSearchScope = libraryScope;
        return globalSearchScope != null ? globalSearchScope : GlobalSearchScope.EMPTY_SCOPE;
    }

    @Override
    public Iterable<VirtualFile> getRoots() {
        // A compact file set merges roots shared by several libraries, so each root appears once.
        VirtualFileSet roots = VfsUtilCore.createCompactVirtualFileSet();
        for (Object element : getCachedLibraries()) {
            ScriptLibraryRoots library = (ScriptLibraryRoots) element;
            for (Object rootElement : library.getRoots()) {
                VirtualFile root = (VirtualFile) rootElement;
                roots.add(root);
            }
        }
        return roots;
    }

    @Override
    public void dispose() {
    }

    private static final CachedValueProvider.Result buildLibraries(LibraryFileIndex index) {
        // Reads the current library state on each rebuild. The list keeps the state's order, which
        // decides first-match lookups in the scope methods.
        Iterable entries = (Iterable) LibraryStateUtil.INSTANCE.getState(index.project).scriptLibraries;
        Collection libraries = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Object item : entries) {
            ScriptLibrary entry = (ScriptLibrary) item;
            Collection target = libraries;
            Project libraryProject = index.project;
            target.add(new ScriptLibraryRoots(libraryProject, entry));
        }
        // A change in either dependency makes the next getCachedLibraries call rebuild the list:
        // the static tracker, or project root changes.
        return CachedValueProvider.Result.create((List<ScriptLibraryRoots>) libraries, new Object[]{modificationTracker, ProjectRootModificationTracker.getInstance(index.project)});
    }

    private static final PsiFile findValidPsiFile(PsiManager psiManager, VirtualFile file) {
        // Returns null for files without PSI or with invalid PSI, so callers can drop them.
        PsiFile psiFile = psiManager.findFile(file);
        return psiFile != null && psiFile.isValid() ? psiFile : null;
    }

    private static final PsiFile findValidPsiFileCopy(PsiManager psiManager, VirtualFile file) {
        PsiFile psiFile = psiManager.findFile(file);
        return psiFile != null && psiFile.isValid() ? psiFile : null;
    }
}
