package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Finds the elements that belong to an element of a script. */
public final class ElementUtil {
    private ElementUtil() {
    }

    /**
     * The comment right above the element's statement (no blank line between them), which belongs to the element and
     * moves with it; else null.
     */
    public static BashComment findComment(PsiElement element) {
        PsiElement anchor = element;
        while (anchor.getPrevSibling() == null && anchor.getParent() != null && !(anchor.getParent() instanceof PsiFile)) {
            anchor = anchor.getParent();
        }
        PsiElement previous = anchor.getPrevSibling();
        int lineBreaks = 0;
        while (previous != null && !(previous instanceof BashComment) && previous.getText().isBlank()) {
            lineBreaks += previous.getText().chars().filter(c -> c == '\n').count();
            previous = previous.getPrevSibling();
        }
        return lineBreaks <= 1 && previous instanceof BashComment comment ? comment : null;
    }
}
