/*
 * Element type bound to BashLanguage; the debug name is what its toString shows.
 */
package pro.drabeno;

import com.intellij.lang.Language;
import com.intellij.psi.tree.IElementType;

public final class BashElementType extends IElementType {
   public BashElementType(String debugName) {
      super(debugName, (Language) BashLanguage.INSTANCE);
   }
}
