package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The base of the conditional commands ([[ ... ]]): a command whose visit hook ConditionalCommand2 overrides.
 */
public abstract class BashConditionalBase extends BashCommandPsiElement {

    public BashConditionalBase(final ASTNode node) {
        super(node);
    }
}
