/*
 * Base file type that ties a language to a fixed display name, default extension and icon, all
 * supplied once through the constructor. Subclasses cannot change these values afterwards, since
 * every getter is final.
 */
package pro.drabeno;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

public abstract class BashFileType2 extends LanguageFileType {

    private final String displayName;

    private final String extension;

    private final Icon icon;

    public BashFileType2(BashLanguageBase language, String name, String defaultExtension, Icon icon) {
        super((Language)language);
        this.displayName = name;
        this.extension = defaultExtension;
        this.icon = icon;
    }

    public final String getName() {
        return this.displayName;
    }

    @Override
    public final String getDefaultExtension() {
        return this.extension;
    }

    public final Icon getIcon() {
        return this.icon;
    }

    @Override
    public final String toString() {
        // The text combines the concrete subclass name with the language ID, so a subclass Foo
        // whose language ID is X prints Foo(X).
        return this.getClass().getSimpleName() + '(' + getLanguage().getID() + ')';
    }
}
