/*
 * Shared base for named shell declarations that start with a name word, optionally followed by an
 * array index, then an operator token and the value. Subclasses supply getRoot and getScope. From
 * them this class finds the operator, the children after it, the declared name and its text
 * offset, and it delegates scopes and references to ReferenceUtil. Name results are null unless
 * SafeElements.isRemovable accepts the element.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.HintedReferenceHost;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import pro.drabeno.shell.SafeElements;

import java.util.ArrayList;
import java.util.List;

public abstract class NamedShellElementBase extends SimpleCommandElement implements ShellBlockElement, HintedReferenceHost {

    /**
     * Compared by findAssignmentOperator against the token after the name or index, alongside a
     * literal equals sign.
     */
    private static final String assignOperator;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // XOR-decodes the constant with a key that cycles every seven characters
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 34;
                    break;
                case 4:
                    key = 110;
                    break;
                case 5:
                    key = 28;
                    break;
                default:
                    key = 41;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (37 ^ key));
            index++;
        }
        assignOperator = new String(chars).intern();
    }

    public NamedShellElementBase(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public boolean isExecutable() {
        // Returns true only when the first child is a word whose next sibling is neither
        // whitespace nor a SEPARATOR token; a word followed by a space gives false.
        PsiElement element = getFirstChild();
        if (!(element instanceof WordElement)) return false;

        final PsiElement sibling = ((WordElement) element).getNextSibling();
        return !(sibling instanceof PsiWhiteSpace) && !PsiTreeHelper2.hasType(sibling, BashElementTypes.SEPARATOR);
    }

    @NotNull
    @Override
    public List<PsiElement> getPsiChildren() {
        final ArrayIndexReference arr = getScope();
        // The operator is taken to be the sibling right after the index if one exists, otherwise
        // right after the name, and its text is not checked. Everything after that sibling is
        // collected, so for name[1]=value the result starts at value.
        final PsiElement opNode = (arr != null ? (BashElement) arr : getRoot()).getNextSibling();
        final List<PsiElement> result = new ArrayList<>();
        // With no sibling after the name or index, the loop never starts and the list is empty.
        PsiElement node = opNode != null ? opNode.getNextSibling() : null;
        while (node != null) {
            result.add(node);
            node = node.getNextSibling();
        }
        return result;
    }

    @Override
    public boolean hasAssignmentOperator() {
        final PsiElement operator = findAssignmentOperator();
        // True only when an operator is found and something follows it, so a declaration that ends
        // right at the operator counts as having none.
        return (operator != null ? operator.getNextSibling() : null) != null;
    }

    @Override
    public PsiElement getNameIdentifier() {
        // Both name accessors return null when SafeElements.isRemovable rejects this element, so
        // callers must handle a missing name.
        return SafeElements.isRemovable(this) ? getRoot() : null;
    }

    @Override
    public String getName() {
        return SafeElements.isRemovable(this) ? getRoot().getStaticText() : null;
    }

    public PsiElement setName(@NotNull String newName) {
        // Renaming goes through the element manipulator for this class, which rewrites the text
        // and returns the resulting element.
        return ElementManipulators.handleContentChange(this, newName);
    }

    @Override
    public @NotNull SearchScope getUseScope() {
        return ReferenceUtil.useScopeOf(this);
    }

    @Override
    public @NotNull GlobalSearchScope getResolveScope() {
        return ReferenceUtil.resolveScopeOf((PsiElement) this);
    }

    public PsiReference @NotNull [] getReferences(final PsiReferenceService.Hints hints) {
        return ReferenceUtil.referencesOf(this, hints);
    }

    public boolean shouldAskParentForReferences(final PsiReferenceService.Hints hints) {
        // Returning false keeps reference lookup on this element alone instead of also asking the
        // parent.
        return false;
    }

    @Override
    public int getTextOffset() {
        final WordElement element = getRoot();
        // Starts at the name word's node offset and adds one for a BashElementGroup or quoted word
        // to skip its opening character; a quoted name starting at offset 10 gives 11.
        int offset = element.getNode().getStartOffset();
        if (element instanceof BashElementGroup) {
            offset += 1;
        } else if (element.isQuoted()) {
            offset += 1;
        }
        return offset;
    }

    @Nullable
    private PsiElement findAssignmentOperator() {
        final ArrayIndexReference target = getScope();
        // Looks after the index when it exists and has a next sibling, otherwise after the name.
        // It returns that sibling only when its text matches assignOperator or "=", and null in
        // every other case.
        PsiElement element = target != null ? target.getNextSibling() : null;
        if (element == null) element = getRoot().getNextSibling();
        return element != null && (element.textMatches(assignOperator) || element.textMatches("=")) ? element : null;
    }
}
