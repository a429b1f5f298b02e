/*
 * Represents a named shell stub element in the inspection reference graph. The qualified name
 * comes from the shared FACTORY, and the owner and suppressions are set in initialize. The
 * external name is the element name captured at construction.
 */
package pro.drabeno;

import com.intellij.codeInspection.reference.RefManagerImpl;

public final class ShellRefElement2 extends SuppressibleRefElement {
    public static final RefFactory FACTORY = new RefFactory(null);
    private final String elementName;

    public ShellRefElement2(RefManagerImpl refManager, ShellNamedStubElement element) {
        super(FACTORY.getQualifiedName(element), element, refManager);
        this.elementName = element.getName();
    }

    @Override
    protected void initialize() {
        setOwner(RefElementUtil.findRefEntity(getPsiElement(), getRefManager()));
        RefElementUtil.addSuppressions(this, getPsiElement());
    }

    public String getExternalName() {
        // Falls back to the reference's own name when the element had no name at construction.
        String str = elementName;
        if (str == null) {
           str = getName();
        }
        return str;
    }
}
