package pro.drabeno.shell;

/** The companion of {@link CheckBoxBinding}; the code calls none of its members. */
public final class CheckBoxBindingCompanion {
    CheckBoxBindingCompanion(Object marker) {
    }
}
