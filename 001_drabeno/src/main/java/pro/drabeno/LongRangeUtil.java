package pro.drabeno;

import com.intellij.psi.PsiElement;

/** The companion of {@link ExternalNameRefElement}: the name of the node of a variable that no script declares. */
public final class LongRangeUtil {
    public LongRangeUtil(Object marker) {
    }

    /** The variable's name. */
    public String getRefName(PsiElement element, String externalName) {
        return externalName;
    }
}
