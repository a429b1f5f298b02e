/*
 * Converts VirtualFiles to java.nio paths, java.io files and PSI items; each method that takes a
 * VirtualFile returns null when given null.
 */
package pro.drabeno;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

/**
 * VFS ↔ {@link java.nio.file.Path} conversions and PSI lookups.
 */
public final class VfsPathUtil {

  /** The user's home folder. */
  public static final Path userHome = Path.of(System.getProperty("user.home"));

  /** The descriptor of the plug-in that holds this class: this plug-in's own. */
  public static IdeaPluginDescriptor pluginDescriptor() {
    return (IdeaPluginDescriptor) PluginManager.getPluginByClass(VfsPathUtil.class);
  }

  public static final Path toNioPath(VirtualFile $this$toNioPath) {
    Path path;
    if ($this$toNioPath != null) {
      try {
        // A path that is not valid for the default file system throws InvalidPathException here
        // and yields null instead.
        path = VfsUtilCore.virtualToIoFile($this$toNioPath).toPath();
      } catch (InvalidPathException e) {
        path = null;
      }
    } else {
      path = null;
    }
    return path;
  }

  public static final String toSystemIndependentPath(VirtualFile $this$systemIndependentPath) {
    Path localPath = toNioPath($this$systemIndependentPath);
    // Separators become forward slashes, e.g. C:\work\run.sh gives C:/work/run.sh; a file with no
    // nio path gives null.
    return localPath != null ? FileUtil.toSystemIndependentName(localPath.toString()) : null;
  }

  public static final File toIoFile(VirtualFile $this$toIoFile) {
    // Unlike toNioPath, no InvalidPathException is caught here, since no Path is built.
    File file = $this$toIoFile != null ? VfsUtilCore.virtualToIoFile($this$toIoFile) : null;
    return file;
  }

  public static final PsiFile findPsiFile(VirtualFile $this$findPsiFile, Project project) {
    // Null input, invalid files and directories all yield null; PsiManager is asked only for a
    // valid regular file.
    boolean dir = $this$findPsiFile == null || !$this$findPsiFile.isValid() || $this$findPsiFile.isDirectory();
    PsiFile file = !dir ? PsiManager.getInstance(project).findFile($this$findPsiFile) : null;
    return file;
  }

  public static final PsiFileSystemItem findPsiFileOrDirectory(VirtualFile $this$findPsiFileOrDirectory, Project project) {
    PsiFileSystemItem psiFileSystemItem;
    if ($this$findPsiFileOrDirectory != null && $this$findPsiFileOrDirectory.isValid()) {
      if ($this$findPsiFileOrDirectory.isDirectory()) {
        // Valid directories map to a PsiDirectory and other valid files to a PsiFile; null or
        // invalid input yields null.
        psiFileSystemItem = (PsiFileSystemItem) PsiManager.getInstance(project).findDirectory($this$findPsiFileOrDirectory);
      } else {
        psiFileSystemItem = PsiManager.getInstance(project).findFile($this$findPsiFileOrDirectory);
      }

      return psiFileSystemItem;
    } else {
      psiFileSystemItem = null;
      return psiFileSystemItem;
    }
  }
}
