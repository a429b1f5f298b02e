package pro.drabeno;

/** The shared helper of the annotation supports; the sources give it no members. */
public final class AnnotationSupportCompanion {
    public static final AnnotationSupportCompanion instance = new AnnotationSupportCompanion();

    private AnnotationSupportCompanion() {
    }
}
