package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;

import java.util.List;

/**
 * An assignment word, {@code name=value} or {@code name[index]=value}: its name, index and value. The name
 * AssignmentElement means the built PSI class of such words; this is the interface of the other part's copy.
 */
public interface ShellAssignmentElement extends ShellElementMarker2, PsiNameIdentifierOwner {
    /** Whether the assignment stands alone, with no word break after its name. */
    boolean isStandaloneAssignment();

    /** The elements after the assignment operator. */
    List<PsiElement> getNextSiblings();

    /** Whether a value follows the assignment operator. */
    boolean hasNextSibling();

    ShellNodeHolder getIndexElement();

    NodeListHolder getAssignedValue();

    NamedDeclaration getNameElement();
}
