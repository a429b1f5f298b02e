// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.formatter;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

/**
 * A formatting model that changes the file's tree: each whitespace the formatter replaces is handed, with the leaf
 * that follows it (or holds it), to {@link #replaceWithPsiInLeaf}, which a language's model overrides.
 */
public class PsiBasedFormattingModel implements FormattingModel {
    protected boolean myCanModifyAllWhiteSpaces;
    private final PsiFile file;
    private final Block rootBlock;
    private final FormattingDocumentModelImpl documentModel;

    public PsiBasedFormattingModel(PsiFile file, Block rootBlock, FormattingDocumentModelImpl documentModel) {
        this.file = file;
        this.rootBlock = rootBlock;
        this.documentModel = documentModel;
    }

    public Block getRootBlock() {
        return rootBlock;
    }

    public FormattingDocumentModelImpl getDocumentModel() {
        return documentModel;
    }

    public TextRange replaceWhiteSpace(TextRange textRange, String whiteSpace) {
        ASTNode leaf = file.getNode().findLeafElementAt(textRange.getEndOffset());
        if (leaf != null) replaceWithPsiInLeaf(textRange, whiteSpace, leaf);
        return textRange;
    }

    /** Replaces the whitespace at the range next to or inside the leaf; null when the model does not. */
    protected String replaceWithPsiInLeaf(TextRange textRange, String whiteSpace, ASTNode leaf) {
        return null;
    }

    public void commitChanges() {
    }
}
