package pro.drabeno;

/** The companion of an inspection class. */
public final class InspectionCompanion {
    public InspectionCompanion(Object marker) {
    }
}
