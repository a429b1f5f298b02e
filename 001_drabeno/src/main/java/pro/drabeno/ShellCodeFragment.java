package pro.drabeno;

import com.intellij.psi.PsiFile;

/**
 * A shell code fragment: a file of shell code a ShellTreeVisitor visits as a file.
 */
public interface ShellCodeFragment extends PsiFile {
}
