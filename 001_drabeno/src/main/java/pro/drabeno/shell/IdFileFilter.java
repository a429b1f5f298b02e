/*
 * Restricts an IntelliJ index query to a single file, taking its id from the file given to the
 * constructor.
 */
package pro.drabeno.shell;

import com.intellij.openapi.vfs.VirtualFileWithId;
import com.intellij.util.indexing.IdFilter;

public final class IdFileFilter extends IdFilter {

    public static final IdFilterCompanion Companion = new IdFilterCompanion(null);
    private final int fileId;

    public IdFileFilter(VirtualFileWithId fileWithId) {

        this.fileId = fileWithId.getId();
    }

    /**
     * Accepts only the id captured at construction.
     */
    public boolean containsFileId(int id) {
        return id == this.fileId;
    }
}
