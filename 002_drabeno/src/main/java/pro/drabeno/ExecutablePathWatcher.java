/*
 * Listens to edits of a path text field and toggles a warning label after each change: shown when
 * the text names something that is not an executable regular file, hidden when nonEmptyOrNull
 * yields null or the file passes both checks.
 */
package pro.drabeno;

import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBLabel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.event.DocumentEvent;

public final class ExecutablePathWatcher extends DocumentAdapter {
    final TextFieldWithBrowseButton pathField;

    final JBLabel warningLabel;

    ExecutablePathWatcher(final TextFieldWithBrowseButton pathField, final JBLabel warningLabel) {
        super();
        this.pathField = pathField;
        this.warningLabel = warningLabel;
    }

    /**
     * Runs on every document change, so the file system is queried again on each edit and the
     * label follows the field as the user types.
     */
    protected void textChanged(final DocumentEvent documentEvent) {
        final String pathText = ParametersListUtil2.nonEmptyOrNull(this.pathField.getText());
        Path path = null;
        if (pathText != null) {
            // Paths.get throws InvalidPathException for text that is not a valid path on this
            // platform, and nothing here catches it.
            path = Paths.get(pathText);
        }
        final JBLabel warningLabel = this.warningLabel;
        final Path path2 = path;
        // the warning shows only for a path that is not an executable regular file
        boolean b = false;
        if (path2 != null) {
            // For example, a directory fails isRegularFile and a plain non-executable file fails
            // isExecutable; either shows the warning, and a missing file fails both.
            if (!Files.isRegularFile(path2) || !Files.isExecutable(path2)) {
                b = true;
            }
        }
        warningLabel.setVisible(b);
    }
}
