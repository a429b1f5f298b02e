package pro.drabeno;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

/**
 * The node-wrapping base of the PSI classes: the element is its AST node, and the find helpers of the
 * AST wrapper (findChildByType, findChildByClass, their NotNull forms) are the ones the subclasses call.
 */
public class BashBaseElement extends ASTWrapperPsiElement {

    public BashBaseElement(final ASTNode node) {
        super(node);
    }
}
