package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#ARRAY_ELEMENT}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class ArrayElement extends BashBaseElement {

    public ArrayElement(final ASTNode node) {
        super(node);
    }
}
