/*
 * Base for substitution expansions that fixes their expansion answers: no text matches, no body is
 * reported, the expansion counts as literal, and it yields no expansion parts.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import org.jetbrains.annotations.NotNull;
import pro.drabeno.shell.ResolveState2;

import kotlin.collections.CollectionsKt;

public abstract class SubstitutionBase extends ShellExpansionBase implements ExpandableElement {

    public SubstitutionBase(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public boolean matchesText(@NotNull String text, int length) {
        return false;
    }

    @Override
    public boolean hasBody() {
        return false;
    }

    @Override
    public boolean isLiteral() {
        return true;
    }

    @Override
    public Iterable<ResolveState2> getExpansionParts() {
        // An empty list from the Kotlin standard library, so callers that iterate the parts visit
        // nothing.
        return CollectionsKt.emptyList();
    }

}
