package pro.drabeno;

/** The companion of {@link ShellRefElement2}: the name of a function's node in the reference graph. */
public final class RefFactory {
    public RefFactory(Object marker) {
    }

    /** The function's name. */
    public String getQualifiedName(ShellNamedStubElement element) {
        return element.getName();
    }
}
