package pro.drabeno;

import com.intellij.lang.ASTNode;

import kotlin.collections.CollectionsKt;

import pro.drabeno.shell.ShellException;
import pro.drabeno.shell.SymbolInfo;

public abstract class AbstractPipelineElement extends BashBaseElement implements BashListContainer, OptionPairMapper {
    public AbstractPipelineElement(ASTNode node) {
        super(node);
    }

    @Override
    public boolean hasMultipleItems() {
        try {
            return getItems().size() > 1;
        } catch (ShellException e) {
            throw unwrapShellError(e);
        }
    }

    @Override
    public boolean isOptional() { return false; }

    @Override
    public Iterable<SymbolInfo> getOptions() { return CollectionsKt.emptyList(); }

    @Override
    public boolean acceptsArgument(String option, int argumentIndex) { return false; }

    private static ShellException unwrapShellError(ShellException e) { return e; }
}
