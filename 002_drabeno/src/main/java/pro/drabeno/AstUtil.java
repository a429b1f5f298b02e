package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

/** Where an element stands in the tree, for the reference graph. */
public final class AstUtil {
    private AstUtil() {
    }

    /** The innermost function that holds the element (the element itself too, unless strict), or null at the top. */
    public static PsiElement getLastLeaf(PsiElement element, boolean strict) {
        return PsiTreeUtil.getParentOfType(element, FunctionDefinition.class, strict);
    }
}
