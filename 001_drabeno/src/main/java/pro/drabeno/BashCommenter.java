package pro.drabeno;

import com.intellij.lang.Commenter;

/**
 * Comments shell scripts by line: a line comment starts with {@code #}. The shells have no block comment.
 */
public final class BashCommenter implements Commenter {
    @Override
    public String getLineCommentPrefix() {
        return "#";
    }

    @Override
    public String getBlockCommentPrefix() {
        return null;
    }

    @Override
    public String getBlockCommentSuffix() {
        return null;
    }
}
