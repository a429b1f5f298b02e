package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#CASE_PATTERN}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class CasePattern extends BashBaseElement {

    public CasePattern(final ASTNode node) {
        super(node);
    }
}
