package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI node the factory builds for {@link ShellTokenTypes#PIPELINE_COMMAND}; the shell visitors have no method of
 * their own for it, so it takes the generic dispatch of the base.
 */
public class PipelineCommand extends BashBaseElement {

    public PipelineCommand(final ASTNode node) {
        super(node);
    }
}
