/*
 * Table column that shows, for each VirtualFileTarget, the display name of the FileKind it
 * resolves to in the project the subclass supplies. Cells are read-only and every row shares one
 * renderer. The column width hint is the longest FileKind display name plus scaled padding. The
 * header title is looked up through Messages with a key built once in the static initializer.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.JBUI;

import javax.swing.table.TableCellRenderer;

import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public abstract class TextColumnInfo extends ColumnInfo<VirtualFileTarget, String> {

    private static final String bundleKey;
    private final BashTableCellRenderer renderer = new BashTableCellRenderer();

    static {
        // Decodes the bundle key in place, one character at a time
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            // The mask cycles with period 7, so index 7 reuses the case 0 mask.
            switch (index % 7) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 123;
                    break;
                case 2:
                    mask = 12;
                    break;
                case 3:
                    mask = 86;
                    break;
                case 4:
                    mask = 117;
                    break;
                case 5:
                    mask = 15;
                    break;
                default:
                    mask = 106;
                    break;
            }
            // Each char is XORed with 86 ^ mask; at index 3 the mask is 86, so the XOR value is 0
            // and that char stays the same.
            chars[index] = (char) (chars[index] ^ (86 ^ mask));
            index++;
        }
        bundleKey = new String(chars).intern();
    }

    public TextColumnInfo() {
        // The title is resolved once per instance, after the static key has been built.
        super(Messages.messageDefault(bundleKey, null, 2, null));
    }

    public abstract Project getProject();

    @Override
    public String valueOf(VirtualFileTarget virtualFileTarget) {
        // The value depends on the project, so getProject must not return null here.
        return virtualFileTarget.resolveKind(getProject()).getDisplayName();
    }

    @Override
    public TableCellRenderer getRenderer(VirtualFileTarget fileTarget) {
        return (TableCellRenderer) renderer;
    }

    @Override
    public boolean isCellEditable(VirtualFileTarget fileTarget) {
        return false;
    }

    /**
     * JBUI.scale adapts the 15-pixel padding to the IDE scale, e.g. 30 at 200%.
     */
    public int getAdditionalWidth() {
        return JBUI.scale(15);
    }

    @Override
    public String getMaxStringValue() {
        FileKind[] kinds = FileKind.values();
        FileKind kindWithMaxLength;
        if (kinds.length == 0) {
            kindWithMaxLength = null;
        } else {
            FileKind maxElem = kinds[0];
            int lastIndex = ArraysKt.getLastIndex(kinds);
            if (lastIndex == 0) {
                kindWithMaxLength = maxElem;
            } else {
                int length = maxElem.getDisplayName().length();
                IntIterator iterator = (new IntRange(1, lastIndex)).iterator();
                while (iterator.hasNext()) {
                    FileKind kind = kinds[iterator.nextInt()];
                    int currentLength = kind.getDisplayName().length();
                    // The strict comparison keeps the earliest kind on ties; lengths 1, 4, 4
                    // select the second kind.
                    if (length < currentLength) {
                        maxElem = kind;
                        length = currentLength;
                    }
                }
                kindWithMaxLength = maxElem;
            }
        }
        // Null is returned only when FileKind has no constants.
        return kindWithMaxLength != null ? kindWithMaxLength.getDisplayName() : null;
    }
}
