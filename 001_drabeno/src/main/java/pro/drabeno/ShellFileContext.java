/*
 * Describes a shell file's context as a symbols owner: its module, statements, settings, parent
 * element, child files and containing directory.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;

import java.util.List;

public interface ShellFileContext extends SymbolsOwner {
    ShellPsiProvider getModule();

    List<BashStatement> getEntries();

    ReferenceMatch getSettings();

    PsiElement getParentElement();

    List<PsiFileSystemItem> getChildFiles();

    PsiFileSystemItem getContainingDirectory();
}
