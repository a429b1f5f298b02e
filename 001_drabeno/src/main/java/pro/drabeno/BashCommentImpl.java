package pro.drabeno;

import com.intellij.psi.impl.source.tree.PsiCommentImpl;
import com.intellij.psi.tree.IElementType;

public final class BashCommentImpl extends PsiCommentImpl {
    public BashCommentImpl(IElementType elementType, CharSequence ssize) {
        super(elementType, ssize);
    }

    public boolean isValidHost() {
        return false;
    }
}
