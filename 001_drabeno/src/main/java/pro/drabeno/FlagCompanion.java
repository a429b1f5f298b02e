package pro.drabeno;

/** The companion of {@link FlagValue}; the sources give it no members. */
public final class FlagCompanion {
    FlagCompanion(Object marker) {
    }
}
