package pro.drabeno;

import java.util.List;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public interface BashElementGroup extends PsiElement {

    void visitLiteral(ShellVisitor visitor);

    List<ArithmeticExpansion> getElements();

    /** Whether the text is fixed: no expansion or substitution inside. */
    boolean isStatic();

    /** The fixed text, without quotes. */
    String getStaticText();

    /** The range of the content inside the quotes, relative to this element. */
    TextRange getInnerRange();
}
