/*
 * Utility that installs table speed search on a JTable and returns the installed search object so
 * the caller can configure it further.
 */
package pro.drabeno;

import com.intellij.ui.TableSpeedSearch;

import javax.swing.JTable;

public final class SpeedSearchInstaller {
    public static final TableSpeedSearch installSpeedSearch(JTable table) {
        TableSpeedSearch tableSpeedSearch = TableSpeedSearch.installOn(table);
        return tableSpeedSearch;
    }
}
