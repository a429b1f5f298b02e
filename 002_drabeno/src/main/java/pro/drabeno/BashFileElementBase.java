package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.tree.IFileElementType;

public abstract class BashFileElementBase
        extends IFileElementType {

    public BashFileElementBase(
            String debugName,
            BashLanguageBase language
    ) {
        super(debugName, language);
    }

    @Override
    public ASTNode parseContents(ASTNode chameleon) {
        return FragmentParser.INSTANCE.parseFragment(chameleon, getBashLanguage());
    }

    public BashLanguageBase getBashLanguage() {
        return (BashLanguageBase) super.getLanguage();
    }

    @Override
    public Language getLanguage() {
        return getBashLanguage();
    }
}
