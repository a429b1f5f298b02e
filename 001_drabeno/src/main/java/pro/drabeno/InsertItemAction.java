/*
 * Toolbar action that asks its owning EntryTablePanel to insert a new entry. Being DumbAware, it
 * stays available while indices are being built.
 */
package pro.drabeno;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonShortcuts;
import com.intellij.openapi.project.DumbAware;

import java.util.function.Supplier;

import javax.swing.Icon;
import javax.swing.JComponent;

public final class InsertItemAction extends AnAction implements DumbAware {

    InsertItemAction(EntryTablePanel owner, Supplier<String> text, Supplier<String> description, Icon icon) {
        super(text, description, icon);
        this.owner = owner;
        // The standard Insert shortcut is bound to the owner's table, so the key triggers this
        // action while the table has focus.
        this.registerCustomShortcutSet(CommonShortcuts.getInsert(), (JComponent) EntryTablePanel.getTable(owner));
    }

    final EntryTablePanel owner;

    @Override
    public void actionPerformed(final AnActionEvent e) {
        EntryTablePanel.insertEntry(owner);
    }
}
