package pro.drabeno.shell;

import pro.drabeno.Refreshable;

/** Hears a change of the script libraries on their topic: {@link LibraryFileIndex} reads them again. */
final class LibraryChangeListener implements Refreshable {

    LibraryChangeListener(LibraryFileIndex index) {
    }

    @Override
    public void refresh() {
        LibraryFileIndex.getModificationTracker().incModificationCount();
    }
}
