package pro.drabeno;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

public final class PrimaryFileParserDefinition extends BashParserDefinitionBase {
    public PsiFile createFile(FileViewProvider viewProvider) {
        return (PsiFile) new BashFile((IElementType) (Object) this.getFileNodeType(), viewProvider, this.getLanguage());
    }

    public PrimaryFileParserDefinition() {
        super((BashLanguageBase) BashLanguage.LANGUAGE);
    }
}
