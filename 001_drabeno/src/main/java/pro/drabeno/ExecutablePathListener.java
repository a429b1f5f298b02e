/*
 * Shows the label as a warning whenever the path typed into the field names something other than a
 * regular, executable file. The check runs again on every document change, and an empty field
 * hides the label.
 */
package pro.drabeno;

import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBLabel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.event.DocumentEvent;

public final class ExecutablePathListener extends DocumentAdapter {

    /**
     * The listener keeps the field whose text it reads and the label it shows or hides; both are
     * set once here.
     */
    ExecutablePathListener(TextFieldWithBrowseButton button, JBLabel label) {
        this.button = button;
        this.label = label;
    }

    final TextFieldWithBrowseButton button;
    final JBLabel label;

    @Override
    protected void textChanged(DocumentEvent e) {
        String path = TextUtil.nonEmptyOrNull(this.button.getText());
        Path asPath = path != null ? Paths.get(path) : null;
        // An empty or missing path counts as valid. Otherwise the path must exist as a regular
        // file with execute permission, so a directory or a non-executable file shows the label.
        boolean valid = asPath == null || (Files.isRegularFile(asPath) && Files.isExecutable(asPath));
        this.label.setVisible(!valid);
    }
}
