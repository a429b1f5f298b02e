/*
 * File-chooser callback bound to one `PathListPanel`. Each chosen file becomes a new path argument
 * on that panel.
 */
package pro.drabeno;

import com.intellij.execution.util.ListTableWithButtons;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class FileChooserHandler extends FileChooserBase {
    final PathListPanel owner;

    FileChooserHandler(PathListPanel panel, Project project) {
        super((ListTableWithButtons) panel, project);
        this.owner = panel;
    }

    @Override
    protected void onFileChosen(VirtualFile file) {
        // The chosen file's path is made relative to the panel's base path before it is added, so
        // stored arguments stay relative.
        PathListPanel.addPathArgument(owner, new PathArgument(PathHelper.INSTANCE.toRelativePath(PathListPanel.getBasePath(owner), file.getPath()), false, 2, null));
    }

}
