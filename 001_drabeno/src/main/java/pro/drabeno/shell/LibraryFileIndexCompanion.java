package pro.drabeno.shell;

/** The companion of {@link LibraryFileIndex}; no caller asks it for a member. */
public final class LibraryFileIndexCompanion {

    LibraryFileIndexCompanion(Object marker) {
    }
}
