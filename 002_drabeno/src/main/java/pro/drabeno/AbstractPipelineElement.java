/*
 * Base element for a node that holds a list of commands: it reports itself as empty from a command
 * count alone, is never evaluable, adds no resolve children and matches no option pair.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

import kotlin.collections.CollectionsKt;

import pro.drabeno.shell.ShellException;
import pro.drabeno.shell.ResolveState2;

public abstract class AbstractPipelineElement extends BashBaseElement implements BashListContainer, OptionPairMapper {
    public AbstractPipelineElement(ASTNode node) {
        super(node);
    }

    @Override
    public boolean isEmptyElement() {
        // Gives true only when getCommands holds two or more entries, so zero or one command gives
        // false; a ShellException from getCommands is rethrown as the same object.
        try {
            return getCommands().size() > 1;
        } catch (ShellException e) {
            throw unwrapShellError(e);
        }
    }

    @Override
    public boolean isEvaluable() { return false; }

    @Override
    public Iterable<ResolveState2> getEmptyChildren() { return CollectionsKt.emptyList(); }

    @Override
    public boolean matches(String option, int argumentIndex) { return false; }

    private static ShellException unwrapShellError(ShellException e) { return e; }
}
