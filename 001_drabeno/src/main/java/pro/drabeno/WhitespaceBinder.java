package pro.drabeno;

import com.intellij.lang.WhitespacesAndCommentsBinder;
import com.intellij.psi.tree.IElementType;

import java.util.List;

/**
 * Places the edge one token past the last newline when such a token exists,
 * otherwise right after the last newline; with no newline the edge is at the start.
 */
public final class WhitespaceBinder implements WhitespacesAndCommentsBinder  {
    private WhitespaceBinder() {
    }
    public static final WhitespaceBinder INSTANCE = new WhitespaceBinder();
    @Override
    public int getEdgePosition(List<? extends IElementType> tokens, boolean atStreamEdge, TokenTextGetter getter) {
        int tokenCount = tokens.size();
        int lastNewlineTokenIndex = tokens.lastIndexOf(BashElementTypes.NEWLINE);
        if (lastNewlineTokenIndex == -1) {
            return 0;
        }
        else if (lastNewlineTokenIndex + 2 <= tokenCount) {
            return lastNewlineTokenIndex + 2;
        }
        else {
            return lastNewlineTokenIndex + 1;
        }
    }
}
