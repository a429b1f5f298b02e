package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.tree.LeafElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The reference of a variable use (`$NAME`, or the name in `${NAME}`), or of an assignment's name, to the definition
 * of the variable, as the code's resolver (ShellPolyVariantReference over the definitions index) finds it: one result a
 * variable, an EntryGroup (its first definition, with the closest ones). Its context is the variable's name, range and
 * declaration kind. Renaming rewrites the leaf.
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

    /** The definitions the name resolves to: the first of each variable, or the closest ones to the use. */
    protected List<PsiElement> declarations(String name, boolean closest) {
        List<PsiElement> found = new ArrayList<>();
        for (ResolveResult result : multiResolve(false)) {
            BashResolveResult variable = (BashResolveResult) result;
            for (PsiElement element : closest ? variable.getReferenceElements() : variable.getDeclarationElements()) {
                if (!found.contains(element)) found.add(element);
            }
        }
        return found;
    }

    /** Through the code's resolver: one result a variable, an EntryGroup (002's BashResolveResult). */
    @Override
    public ResolveResult[] multiResolve(boolean incompleteCode) {
        return new ShellPolyVariantReference(getElement(), getElement().getContainingFile(), getValue(), false,
                CompletionType2.VariableDefinition, true, CompletionType2.VariableDefinition.getRespectsOrder()).resolveAll();
    }

    /** The declaration the name resolves to: the first. */
    @Override
    public PsiElement resolve() {
        List<PsiElement> targets = declarations(getValue(), false);
        return targets.isEmpty() ? null : targets.get(0);
    }

    /**
     * Whether the reference leads to the element, or to where the element's own variable reference leads: a
     * definition may resolve to another one of its variable (one that a sourcing file makes), so that every use and
     * definition of the variable is found from whichever of them a search starts.
     */
    @Override
    public boolean isReferenceTo(PsiElement element) {
        if (super.isReferenceTo(element)) return true;
        PsiElement resolved = getElement() == element ? null : resolve();
        for (PsiReference reference : resolved == null ? PsiReference.EMPTY_ARRAY : element.getReferences()) {
            if (reference instanceof VariableReference && reference.getElement() == element && reference.resolve() == resolved) return true;
        }
        return false;
    }

    @Override
    public ResolveState2 getContext() {
        return ShellDeclarations.variableInfo(getElement());
    }

    @Override
    public PsiElement[] findGotoTargets(boolean navigateToClosest) {
        List<PsiElement> targets = declarations(getValue(), navigateToClosest);
        return targets.isEmpty() ? null : targets.toArray(PsiElement.EMPTY_ARRAY);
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
