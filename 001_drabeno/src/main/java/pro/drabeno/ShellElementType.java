/*
 * Element type that ties its debug name to the language held in BashElementTypes.LANGUAGE.
 */
package pro.drabeno;

import com.intellij.lang.Language;
import com.intellij.psi.tree.IElementType;

public final class ShellElementType extends IElementType {
    public ShellElementType(String debugName) {
        super(debugName, (Language) BashElementTypes.LANGUAGE);
    }
}
