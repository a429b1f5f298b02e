package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#REGEX_ELEMENT}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class RegexElement extends BashBaseElement {

    public RegexElement(final ASTNode node) {
        super(node);
    }
}
