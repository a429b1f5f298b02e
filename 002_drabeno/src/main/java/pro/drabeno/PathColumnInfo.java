/*
 * Table column over ScriptFile2 rows that shows and edits each row's path. For display, the stored
 * system-independent path is converted using the settings panel's project and the local separator
 * character. Edited text is normalized against that same project before it is stored back. Editing
 * goes through a local path cell editor whose chooser accepts a single file or folder. Every cell
 * in the column is editable.
 */
package pro.drabeno;

import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.LocalPathCellEditor;

import javax.swing.table.TableCellEditor;
import pro.drabeno.shell.ShellException;

public final class PathColumnInfo extends ColumnInfo<ScriptFile2, String> {
    final SettingsPanel settingsPanel;
    /**
     * Message key for the chooser title, assigned once by the static initializer.
     */
    private static final String editorTitle;

    PathColumnInfo(SettingsPanel settingsPanel, String str) {
        super(str);
        this.settingsPanel = settingsPanel;
    }

    @Override
    public String valueOf(ScriptFile2 scriptFile) {
        // Passes the project of the owning panel and the platform's separator char, so the
        // displayed form follows the running OS.
        return PathUtilsKt.toSystemPath(scriptFile.systemIndependentPath, SettingsPanel.projectOf(this.settingsPanel), java.io.File.separatorChar);
    }

    @Override
    public void setValue(ScriptFile2 scriptFile, String str) {
        String normalizePath;
        try {
            // A null edit, or a normalization that yields null, is stored as an empty string, so
            // this method never sets systemIndependentPath to null.
            if (str != null) {
                normalizePath = PathUtilsKt.normalizePath(str, SettingsPanel.projectOf(this.settingsPanel));
                if (normalizePath == null) {
                    normalizePath = "";
                }
            } else {
                normalizePath = "";
            }
        } catch (ShellException e) {
            // rethrow hands back the same exception, so it propagates unchanged to the caller.
            throw rethrow(e);
        }
        scriptFile.systemIndependentPath = normalizePath;
    }

    @Override
    public boolean isCellEditable(ScriptFile2 scriptFile) {
        return true;
    }

    @Override
    public TableCellEditor getEditor(ScriptFile2 scriptFile) {
        // A new editor is built on each call, with a single file-or-folder chooser filtered to the
        // Bash file type, a title resolved from editorTitle, and path normalization switched on.
        return (TableCellEditor) new LocalPathCellEditor().fileChooserDescriptor(FileChooserDescriptorFactory.createSingleFileOrFolderDescriptor((FileType) (Object) BashFileType.INSTANCE).withTitle(Messages.messageDefault(editorTitle, null, 2, null))).normalizePath(true);
    }

    private static ShellException rethrow(ShellException throwable) {
        return throwable;
    }

    static {
        // Decodes the obfuscated title key.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int key = 110;
        int index = 0;
        while (index < length) {
            chars[index] = (char)(chars[index] ^ (key ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 122 : 17) : 62) : 12) : 62) : 114) : 27)));
            ++index;
        }
        // Interned once here, then used as the message key in getEditor.
        editorTitle = new String(chars).intern();
    }
}
