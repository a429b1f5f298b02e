package pro.drabeno;

import com.intellij.openapi.util.TextRange;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import pro.drabeno.shell.PackedRanges;
import pro.drabeno.shell.ResolveState2;
import pro.drabeno.shell.ShellDeclarations;

public interface ElementRange extends PsiElement {

    boolean isComplete();;

    TextRange getElementRange();;

    /** Whether this element matches the given name at the given offset. */
    boolean matches(String name, int offset);

    /** Whether this element is a node of its own, one that scopes what it holds. */
    boolean isNode();

    /** The range of the function whose run declares this one (it is nested in that function), null at the top level. */
    default TextRange controlRange() {
        FunctionDefinition outer = PsiTreeUtil.getParentOfType(this, FunctionDefinition.class);
        return outer == null ? null : outer.getTextRange();
    }

    /** The range in which this declaration is seen: the body of the function it is nested in, null at the top level. */
    default TextRange returnRange() {
        FunctionDefinition outer = PsiTreeUtil.getParentOfType(this, FunctionDefinition.class);
        return outer == null ? null : PackedRanges.toTextRange(ResolveScopesKt.calculateScopeTree(outer));
    }

    /**
     * The assignment of the name in this scope that a use at the offset sees: the last one before it, else the first
     * one; its packed range holds its start offset in the upper half and its end in the lower.
     */
    default ResolveState2 findDefinition(String name, int offset) {
        AssignmentElement found = null;
        for (AssignmentElement assignment : PsiTreeUtil.findChildrenOfType(this, AssignmentElement.class)) {
            if (!name.equals(ShellDeclarations.nameOf(assignment))) continue;
            if (found == null || assignment.getTextOffset() < offset) found = assignment;
        }
        if (found == null) return null;
        TextRange range = found.getTextRange();
        long packed = (long) range.getStartOffset() << 32 | range.getEndOffset();
        return new ResolveState2(name, packed, -1L, -1L, null, -1L, false, null, packed);
    }
}
