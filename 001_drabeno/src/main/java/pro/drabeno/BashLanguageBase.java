/*
 * Base class for the plugin's languages. It registers a platform Language from an id, an optional
 * base language and MIME types, and keeps a type name. Subclasses must supply the display name and
 * the file element type.
 */
package pro.drabeno;

import com.intellij.lang.Language;
import com.intellij.psi.tree.IFileElementType;

import java.util.Arrays;

public abstract class BashLanguageBase extends Language {
    private final String typeName;

    public BashLanguageBase(String id, String typeName, BashLanguageBase baseLanguage, String... mimeTypes) {
        // Arrays.copyOf hands the superclass a copy, so later writes to the caller's varargs array
        // do not reach the Language.
        super((Language)baseLanguage, id, Arrays.copyOf(mimeTypes, mimeTypes.length));
        this.typeName = typeName;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    public abstract String getDisplayName();

    public abstract IFileElementType getFileElementType();
}
