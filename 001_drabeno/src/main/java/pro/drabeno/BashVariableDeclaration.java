package pro.drabeno;

import com.intellij.psi.PsiNamedElement;

/**
 * The start marker of a here-document, as the here-document's content finds it among its command's words: the
 * name is the marker's tag, and {@code isArray} tells the {@code <<-} form, which strips leading tabs.
 */
public interface BashVariableDeclaration extends PsiNamedElement {
    boolean isArray();
}
