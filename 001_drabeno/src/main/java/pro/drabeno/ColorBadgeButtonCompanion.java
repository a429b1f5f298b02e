package pro.drabeno;

/** The companion of {@link ColorBadgeButton}; the sources give it no members. */
public final class ColorBadgeButtonCompanion {
    ColorBadgeButtonCompanion(Object marker) {
    }
}
