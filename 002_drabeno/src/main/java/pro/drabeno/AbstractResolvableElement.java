/*
 * Routes comment lookup, settings collection and value completion for resolvable shell nodes to
 * the shared ShellReferenceResolver instance. Each call passes this element as the context.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Set;

public abstract class AbstractResolvableElement extends BashBaseElement implements ChildrenHolder {

    public AbstractResolvableElement(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public BashComment findCommentBlock(@NotNull Set<? extends ResolveKind> resolveKinds) {
        return ShellReferenceResolver.INSTANCE.findPrecedingReference(this, resolveKinds);
    }

    @Override
    public SettingsStore collectSettings(SettingsStore scopeProcessor,
                                             Set<? extends ResolveKind> resolveKinds, boolean lastParent) {
        // Parameters reach the resolver in a different order: lastParent comes before
        // scopeProcessor.
        return ShellReferenceResolver.INSTANCE.resolveInContext(this, resolveKinds, lastParent, scopeProcessor);
    }

    @NotNull
    @Override
    public List<String> collectValues( @NotNull CompletionRequest request,
                                      boolean includeAssignedValue) {
        // Returns whatever list the resolver collects for this element and request.
        return ShellReferenceResolver.INSTANCE.collectVariants(this, request,
                includeAssignedValue);
    }
}
