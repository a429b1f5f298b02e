package pro.drabeno.shell;

/** The companion of {@link IdFileFilter}; the sources give it no members. */
public final class IdFilterCompanion {
    IdFilterCompanion(Object marker) {
    }
}
