package pro.drabeno.shell;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import pro.drabeno.BashFileType;
import pro.drabeno.ScriptLibrary;
import pro.drabeno.ShellScriptFileType;
import pro.drabeno.VirtualFileSelection;

/**
 * The files of one script library of the settings ({@link ScriptLibrary}), as {@link LibraryFileIndex} reads them: its
 * roots (the library's own files, the folders' scripts below them where recursive) and its scripts (the project's
 * scripts that use the library), each a {@link VirtualFileSelection} that {@link ShellRootRegistrar} fills.
 */
final class ScriptLibraryRoots {

    private final VirtualFileSelection scripts = new VirtualFileSelection();
    private final VirtualFileSelection roots = new VirtualFileSelection();

    ScriptLibraryRoots(Project project, ScriptLibrary library) {
        ShellRootRegistrar.registerRoots(library.scripts, project, scripts);
        ShellRootRegistrar.registerRoots(library.roots, project, roots);
    }

    /** Whether the file is one of the library's own. */
    boolean containsFile(VirtualFile file) {
        return roots.contains(file);
    }

    /** Whether the file is one of the scripts that use the library. */
    boolean appliesTo(VirtualFile file) {
        return scripts.contains(file);
    }

    /** The library's shell scripts. */
    Sequence<VirtualFile> getLibraryFiles() {
        return roots.findFiles(ScriptLibraryRoots::isShellScript);
    }

    /** The shell scripts that use the library. */
    Sequence<VirtualFile> getScriptFiles() {
        return scripts.findFiles(ScriptLibraryRoots::isShellScript);
    }

    /** The library's roots as the table names them. */
    List<VirtualFile> getRoots() {
        return SequencesKt.toList(roots.fileSequence());
    }

    /** Where a declaration of the library is searched: its files. */
    GlobalSearchScope getProjectScope(Project project) {
        return GlobalSearchScope.filesScope(project, SequencesKt.toList(getLibraryFiles()));
    }

    /** Where a declaration of the library is used: its files and the scripts that use it. */
    GlobalSearchScope getFileScope(Project project) {
        return GlobalSearchScope.filesScope(project, SequencesKt.toList(SequencesKt.plus(getLibraryFiles(), getScriptFiles())));
    }

    private static boolean isShellScript(VirtualFile file) {
        FileType type = FileTypeRegistry.getInstance().getFileTypeByFile(file);
        return type instanceof BashFileType || type instanceof ShellScriptFileType;
    }
}
