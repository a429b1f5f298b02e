package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.tree.LeafElement;

import java.util.List;

/**
 * The reference of a variable use (`$NAME`, or the name in `${NAME}`), or of an assignment's name, to the
 * assignments that declare the variable, as ShellDeclarations finds them, the closest first. Its context is the
 * variable's name, range and declaration kind. Renaming rewrites the leaf.
 */
public class VariableReference extends PsiPolyVariantReferenceBase<PsiElement> implements ShellContextProvider {
    public VariableReference(PsiElement element, PsiElement nameElement, String text, Project project) {
        super(element, nameRange(nameElement), false);
    }

    /** The name within the leaf: past a leading `$`. */
    private static TextRange nameRange(PsiElement element) {
        String text = element.getText();
        int start = text.startsWith("$") ? 1 : 0;
        return new TextRange(start, text.length());
    }

    /** The declarations of the name that the element sees. */
    protected List<PsiElement> declarations(String name) {
        return ShellDeclarations.variables(getElement(), name);
    }

    @Override
    public ResolveResult[] multiResolve(boolean incompleteCode) {
        return PsiElementResolveResult.createResults(declarations(getValue()));
    }

    /** The declaration the name resolves to: the first, the closest. */
    @Override
    public PsiElement resolve() {
        List<PsiElement> targets = declarations(getValue());
        return targets.isEmpty() ? null : targets.get(0);
    }

    @Override
    public ResolveState2 getContext() {
        return ShellDeclarations.variableInfo(getElement());
    }

    @Override
    public PsiElement[] findGotoTargets(boolean navigateToClosest) {
        List<PsiElement> targets = declarations(getValue());
        if (targets.isEmpty()) return null;
        return (navigateToClosest ? targets.subList(0, 1) : targets).toArray(PsiElement.EMPTY_ARRAY);
    }

    @Override
    public PsiElement handleElementRename(String newElementName) {
        // an assignment's name stands on its first leaf
        PsiElement leaf = getElement().getNode() instanceof LeafElement ? getElement() : getElement().findElementAt(getRangeInElement().getStartOffset());
        String text = leaf.getText();
        TextRange range = getRangeInElement().shiftLeft(leaf.getTextRange().getStartOffset() - getElement().getTextRange().getStartOffset());
        String renamed = text.substring(0, range.getStartOffset()) + newElementName + text.substring(range.getEndOffset());
        PsiElement replaced = ((LeafElement) leaf.getNode()).replaceWithText(renamed).getPsi();
        return leaf == getElement() ? replaced : getElement();
    }
}
