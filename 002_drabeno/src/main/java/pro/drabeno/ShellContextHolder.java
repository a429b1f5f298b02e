/*
 * Bash element that exposes a FileGroupHolder through a single getter.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface ShellContextHolder extends BashElement {
   FileGroupHolder getFileGroupHolder();
}
