/*
 * Parser definition for BashLanguage.LANGUAGE. createFile wraps the view provider in a BashFile
 * whose third argument comes from getElementType, not a fixed language constant.
 */
package pro.drabeno;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

public final class PrimaryFileParserDefinition extends BaseParserDefinition {
    public PsiFile createFile(FileViewProvider viewProvider) {
        return (PsiFile) new BashFile((IElementType) (Object) this.getFileNodeType(), viewProvider, this.getElementType());
    }

    public PrimaryFileParserDefinition() {
        super(BashLanguage.LANGUAGE);
    }
}
