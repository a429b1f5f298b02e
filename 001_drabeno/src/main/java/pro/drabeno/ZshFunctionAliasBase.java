/*
 * PSI element for a zsh function alias, backed either by a stub or by a parsed AST node. Name and
 * name range come from the stub when one exists. Otherwise they fall back to the element text or
 * the enclosing declaration. References, use scope and resolve scope are all delegated to
 * ReferenceUtil. A ShellElementVisitor gets the dedicated visitZshFunctionAlias callback, and any
 * other visitor sees a plain element.
 */
package pro.drabeno;

import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.HintedReferenceHost;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

import kotlin.collections.ArraysKt;

public abstract class ZshFunctionAliasBase extends StubBasedPsiElementBase<FunctionAliasStub> implements BashNamedElement, HintedReferenceHost {
    /**
     * Fixed text returned by toString, built once by the static block below.
     */
    private static final String DISPLAY_TEXT;

    static {
        // Decodes the obfuscated display text in place
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean checkBounds = length > 1;
        while (index < length) {
            if (checkBounds && length <= index) {
                break;
            }
            int key;
            // The key cycles with position modulo 7. Each character is XORed with that key
            // combined with a fixed mask.
            switch (index % 7) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 37;
                    break;
                case 4:
                    key = 118;
                    break;
                case 5:
                    key = 15;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (62 ^ key));
            index++;
            checkBounds = true;
        }
        DISPLAY_TEXT = new String(chars).intern();
    }

    public ZshFunctionAliasBase(ASTNode node) {
        super(node);
    }

    public ZshFunctionAliasBase(FunctionAliasStub stub) {
        // Stub-backed construction ties the element to the ZSH_FUNCTION_ALIAS element type, so it
        // can be recreated from the stub index.
        super(stub, (IStubElementType)BashElementTypes.ZSH_FUNCTION_ALIAS);
    }

    @Override
    public String getName() {
        // A stub exists only while the element is stub-backed. If the stub is missing or its name
        // is null, the full text of the element is used instead.
        StubElement stubElement = (StubElement)this.getStub();
        if (stubElement != null) {
            String name = ((FunctionAliasStub)stubElement).getName();
            if (name != null) {
                return name;
            }
        }
        return this.getText();
    }

    @Override
    public PsiElement setName(String newName) {
        // Renaming rewrites only the first child, which is the node getNameIdentifier returns,
        // through the manipulator registered for it.
        return ElementManipulators.handleContentChange(this.getNameIdentifier(), newName);
    }

    @Override
    public TextRange getValueRange() {
        // The value range is the text range of the nearest enclosing ShellNamedStubElement, or
        // null when there is none.
        PsiElement refValue = this.getStubOrPsiParentOfType(ShellNamedStubElement.class);
        return refValue != null ? refValue.getTextRange() : null;
    }

    @Override
    public TextRange getNameRange() {
        StubElement stubElement = (StubElement)this.getStub();
        if (stubElement != null) {
            // With a stub, the stored range is returned directly and no tree walk is needed.
            return ((FunctionAliasStub)stubElement).getTextRange();
        }
        // Without a stub, the range comes from the nearest enclosing declaration found by
        // getParentOfTypeBlock. It is null when no declaration is found.
        ShellNamedElement declaration = PsiTreeHelperKt.getParentOfTypeBlock((PsiElement)this, false);
        return declaration != null ? declaration.getNameRange() : null;
    }

    @Override
    public boolean isExpandable() {
        // Aliases are never reported as expandable.
        return false;
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        // Any visitor that is not a ShellElementVisitor treats this as a generic element, so
        // default visitors still reach it.
        if (visitor instanceof ShellElementVisitor) {
            ((ShellElementVisitor)visitor).visitZshFunctionAlias(this);
        } else {
            visitor.visitElement((PsiElement)this);
        }
    }

    public final void acceptZshVisitor(ShellElementVisitor visitor) {
        visitor.visitZshFunctionAlias(this);
    }

    @Override
    public SearchScope getUseScope() {
        return ReferenceUtil.useScopeOf((PsiElement)this);
    }

    @Override
    public GlobalSearchScope getResolveScope() {
        return ReferenceUtil.resolveScopeOf((PsiElement)this);
    }

    @Override
    public PsiReference getReference() {
        PsiReference[] references = this.getReferences();
        // Returns the first reference, or null when ReferenceUtil returns an empty array.
        return ArraysKt.firstOrNull(references);
    }

    @Override
    public PsiReference[] getReferences() {
        return ReferenceUtil.referencesOf((PsiElement)this);
    }

    @Override
    public PsiReference[] getReferences(PsiReferenceService.Hints hints) {
        return ReferenceUtil.referencesOf((PsiElement)this, hints);
    }

    @Override
    public boolean shouldAskParentForReferences(PsiReferenceService.Hints hints) {
        // Returning false keeps reference lookup on this element rather than asking its parent.
        return false;
    }

    @Override
    public PsiElement getNameIdentifier() {
        // The name is taken to be the first child, and setName relies on this.
        return this.getFirstChild();
    }

    public String toString() {
        // Every instance prints the same fixed text, so the alias name does not appear in toString
        // output.
        return DISPLAY_TEXT;
    }
}
