/*
 * Parser definition for the PromptLanguages.LANGUAGE language: it reuses BaseParserDefinition and
 * wraps each view provider in a BashFile tagged with that language.
 */
package pro.drabeno;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

public final class AlternateFileParserDefinition extends BaseParserDefinition {
    public PsiFile createFile(FileViewProvider viewProvider) {
        return (PsiFile) new BashFile((IElementType) (Object) this.getFileNodeType(), viewProvider, PromptLanguages.LANGUAGE);
    }

    public AlternateFileParserDefinition() {
        super(PromptLanguages.LANGUAGE);
    }
}
