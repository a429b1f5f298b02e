/*
 * Builds the shell formatting model. The root is a BlockWrapper on the context node, with format
 * settings, BashSpacingRules spacing, no alignment and no indent, over a document model of the
 * containing file. For re-indenting at an offset, the affected range grows to the nearest
 * enclosing compound node.
 */
package pro.drabeno.shell;

import com.intellij.formatting.FormattingContext;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.Indent;
import com.intellij.lang.ASTNode;
import com.intellij.lang.tree.util.AstUtilKt;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.intellij.psi.formatter.FormattingDocumentModelImpl;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.BashLanguageBase;

public final class ShellFormattingModelBuilder implements FormattingModelBuilder {

    public @NotNull FormattingModel createModel(@NotNull FormattingContext context) {
        // Precondition: the containing file's language must be a BashLanguageBase, or this cast
        // throws ClassCastException.
        final FormatSettings settings = new FormatSettings((BashLanguageBase) context.getContainingFile().getLanguage(),
            context.getCodeStyleSettings(), context.getContainingFile());
        return new BashFormattingModel(context.getContainingFile(),
            new BlockWrapper(context.getNode(), settings,
                BashSpacingRules.INSTANCE.createSpacingBuilder(settings), new NoAlignmentStrategy(), Indent.getNoneIndent()),
            FormattingDocumentModelImpl.createOn(context.getContainingFile()));
    }

    public @Nullable TextRange getRangeAffectingIndent(PsiFile file, int offset, ASTNode elementAtOffset) {
        if (elementAtOffset == null) {
            return null;
        }
        // The walk includes the element itself (true) and climbs toward the root, so the innermost
        // compound node wins; if none is found, the result is null.
        Sequence<ASTNode> parents = AstUtilKt.parents(elementAtOffset, true);
        Iterator<ASTNode> iterator = parents.iterator();
        while (iterator.hasNext()) {
            ASTNode parent = iterator.next();
            if (BashSpacingRules.INSTANCE.getCompoundSet().contains(parent.getElementType())) {
                return parent.getTextRange();
            }
        }
        return null;
    }
}
