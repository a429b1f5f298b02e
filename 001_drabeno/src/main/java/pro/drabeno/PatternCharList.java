package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#PATTERN_CHAR_LIST}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class PatternCharList extends BashBaseElement {

    public PatternCharList(final ASTNode node) {
        super(node);
    }
}
