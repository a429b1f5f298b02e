/*
 * Disables word completion for every element type and in dumb mode, because both checks always
 * return false.
 */
package pro.drabeno.shell;

import com.intellij.lang.WordCompletionElementFilter;
import com.intellij.psi.tree.IElementType;

public final class NoWordCompletionFilter implements WordCompletionElementFilter {

    @Override
    public boolean isWordCompletionEnabledIn(IElementType iElementType) {
        return false;
    }

    @Override
    public boolean isWordCompletionInDumbModeEnabled() {
        return false;
    }

}
