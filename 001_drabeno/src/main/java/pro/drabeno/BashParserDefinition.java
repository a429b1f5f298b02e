/*
 * Binds the shared parser definition to LanguageKeys.INSTANCE. Each parsed file becomes a BashFile
 * with that language and the inherited file node type.
 */
package pro.drabeno;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;

public final class BashParserDefinition extends BaseParserDefinition {
    public BashParserDefinition() {
        super(LanguageKeys.INSTANCE);
    }

    @Override
    public PsiFile createFile(FileViewProvider viewProvider) {
        return new BashFile(getFileNodeType(), viewProvider, LanguageKeys.INSTANCE);
    }
}
