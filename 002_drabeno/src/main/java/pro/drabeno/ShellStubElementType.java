/*
 * Abstract base for light stub element types of the shell language. Each type builds plain
 * CompositeElement AST nodes and reports an external id made of a shared prefix followed by its
 * debug name. By default it adds nothing to stub indexes. The prefix is computed once in the
 * static initializer, before any instance exists.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.stubs.ILightStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.ICompositeElementType;
import com.intellij.psi.tree.IElementType;

public abstract class ShellStubElementType<StubT extends StubElement<?>, PsiT extends PsiElement> extends ILightStubElementType<StubT, PsiT> implements ICompositeElementType {
    /**
     * Set once during class initialization and interned, so every subclass shares the same prefix
     * string.
     */
    private static final String externalIdPrefix;

    public ShellStubElementType(String debugName) {
        super(debugName, BashElementTypes.LANGUAGE);
    }

    /**
     * super.toString() gives the debug name passed to the constructor, so the id is the prefix
     * followed by that name; the platform uses external ids to identify stub types in stored stub
     * data, so changing either part changes the id.
     */
    public String getExternalId() {
        String debugName = super.toString();
        return externalIdPrefix + debugName;
    }

    /**
     * Lets the parser create a composite AST node typed with this element type.
     */
    public ASTNode createCompositeNode() {
        return (ASTNode) (new CompositeElement((IElementType) this));
    }

    /**
     * Stubs of these types add no index keys unless a subclass overrides this method.
     */
    @Override
    public void indexStub(StubT stub, IndexSink sink) {
    }

    static {
        // Decodes the external id prefix
        String encoded = "";
        char[] chars = encoded.toCharArray();

        for (int index = 0, length = chars.length; index < length; ++index) {
            char current = chars[index];
            byte key = 0;
            char seed;
            // The mask for a character depends on its position modulo 7: the loop cycles through
            // seven key values, all with the same seed.
            switch (index % 7) {
                case 0:
                    key = 4;
                    seed = '\u001c';
                    break;
                case 1:
                    key = 29;
                    seed = '\u001c';
                    break;
                case 2:
                    key = 17;
                    seed = '\u001c';
                    break;
                case 3:
                    key = 112;
                    seed = '\u001c';
                    break;
                case 4:
                    key = 85;
                    seed = '\u001c';
                    break;
                case 5:
                    key = 88;
                    seed = '\u001c';
                    break;
                default:
                    key = 57;
                    seed = '\u001c';
            }

            // XOR is its own inverse, so applying the same seed ^ key mask again at the same
            // position restores the input character.
            chars[index] = (char) (current ^ (seed ^ key));
        }

        // intern() returns the canonical pooled instance of the resulting string.
        String decoded = (new String(chars)).intern();
        externalIdPrefix = decoded;
    }
}
