/*
 * Lets a table column show and edit the path of each LibraryRoot row. valueOf turns the stored
 * system-independent path into system form for the project held by the handler result, using the
 * platform separator. setValue normalizes edited text against that same project before storing it.
 * Every row is editable, and editing opens a local-path editor whose chooser accepts one file or
 * folder filtered by BashFileType.
 */
package pro.drabeno;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.LocalPathCellEditor;

import javax.swing.table.TableCellEditor;

public final class PathColumnInfo2 extends ColumnInfo<LibraryRoot, String> {
    /**
     * Decoded once when the class is initialized, then used as the message key for the chooser
     * title.
     */
    private static final String chooserTitle = decode("");

    private final HandlerResult handlerResult;

    PathColumnInfo2(HandlerResult handlerResult, String name) {
        super(name);
        this.handlerResult = handlerResult;
    }

    // XOR-decodes a string literal with a repeating 7-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 56;
                    break;
                case 4:
                    key = 98;
                    break;
                case 5:
                    key = 103;
                    break;
                default:
                    key = 3;
                    break;
            }
            // The mask is the fixed 79 XORed with the key for this position, so index 0 uses 79 ^
            // 115 = 60 and index 7 uses it again.
            chars[i] = (char) (chars[i] ^ (79 ^ key));
        }
        // Interning makes equal decoded results share one instance.
        return new String(chars).intern();
    }

    @Override
    public String valueOf(LibraryRoot object) {
        // default separator argument
        return PathUtilsKt.toSystemPath(object.systemIndependentPath,
                HandlerResult.projectOf(handlerResult),
                java.io.File.separatorChar);
    }

    @Override
    public void setValue(LibraryRoot object, String value) {
        // A null value skips normalization and ends up stored as an empty string.
        String normalizePath = null;
        if (value != null) {
            normalizePath = PathUtilsKt.normalizePath(value, HandlerResult.projectOf(handlerResult));
        }
        // Also covers normalizePath returning null, so the stored path is never null after this
        // method.
        if (normalizePath == null) {
            normalizePath = "";
        }
        object.systemIndependentPath = normalizePath;
    }

    @Override
    public boolean isCellEditable(LibraryRoot path) {
        return true;
    }

    @Override
    public TableCellEditor getEditor(LibraryRoot path) {
        // A null row gets no editor instead of an editor with no row.
        if (path == null) return null;
        FileChooserDescriptor descriptor =
                FileChooserDescriptorFactory.createSingleFileOrFolderDescriptor(BashFileType.INSTANCE)
                        .withTitle(Messages.messageDefault(chooserTitle, null, 2, null));
        LocalPathCellEditor ret = new LocalPathCellEditor();
        // normalizePath(true) makes the editor normalize the path it returns from the chooser.
        return ret.fileChooserDescriptor(descriptor)
                .normalizePath(true);
    }
}
