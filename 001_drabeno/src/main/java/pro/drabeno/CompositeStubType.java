/*
 * Base stub element type for the Bash language whose AST nodes are plain composite elements. The
 * external ID used for stub serialization is a fixed prefix followed by the type's string form.
 * Stubs of these types add nothing to any index.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.stubs.ILightStubElementType;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.ICompositeElementType;

public abstract class CompositeStubType<StubT extends StubElement<?>, PsiT extends PsiElement>
    extends ILightStubElementType<StubT, PsiT>
    implements ICompositeElementType {

    private static final String EXTERNAL_ID_PREFIX = decode("");

    // Restores an XOR-masked string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask = switch (index % 7) {
                case 0 -> 50;
                case 1 -> 73;
                case 2 -> 47;
                case 3 -> 39;
                case 4 -> 96;
                case 5 -> 77;
                default -> 66;
            };
            chars[index] = (char) (chars[index] ^ (90 ^ mask));
            index++;
        }
        return new String(chars).intern();
    }

    /**
     * Every subclass is bound to BashLanguages.BASH; only the debug name varies.
     */
    public CompositeStubType(String debugName) {
        super(debugName, (Language)BashLanguages.BASH);
    }

    public String getExternalId() {
        // The prefix is prepended to super.toString(), which for element types is based on the
        // debug name, so each distinct debug name gives a distinct external ID.
        return EXTERNAL_ID_PREFIX + super.toString();
    }

    public ASTNode createCompositeNode() {
        // Builds a generic CompositeElement carrying this type, so no subclass needs its own node
        // class.
        return new CompositeElement(this);
    }

    @Override
    public void indexStub(StubT stub, IndexSink sink) {
    }
}
