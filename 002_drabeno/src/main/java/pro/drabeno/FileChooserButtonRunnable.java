/*
 * Drives an add button on a table with buttons. A press opens a popup listing every FileKind at
 * the button's preferred point. chooseFile opens a chooser matching the given kind, parented to
 * the table and scoped to the project. Subclasses receive only the first picked entry through
 * onFileChosen, and cancelling the chooser calls nothing.
 */
package pro.drabeno;

import com.intellij.execution.util.ListTableWithButtons;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;
import com.intellij.ui.awt.RelativePoint;

import java.awt.Component;
import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

public abstract class FileChooserButtonRunnable implements AnActionButtonRunnable {
   private final ListTableWithButtons<?> buttons;
   private final Project project;

   public FileChooserButtonRunnable(ListTableWithButtons<?> buttons, Project project) {
      this.buttons = buttons;
      this.project = project;
   }

   /**
    * Called at most once per chooseFile call, with the first selected entry.
    */
   protected abstract void onFileChosen(VirtualFile file);

   public void showPopup(AnActionButton button) {
      RelativePoint point = button.getPreferredPopupPoint();
      JBPopupFactory factory = JBPopupFactory.getInstance();
      FileKind[] kinds = FileKind.values();
      // Copied into an Object[] for the popup step, which is also given this runnable.
      Object[] items = Arrays.copyOf(kinds, kinds.length);
      factory.createListPopup((ListPopupStep) new FileKindPopupStep(this, items)).show(point);
   }

   public final void chooseFile(FileKind kind) {
      FileChooserDescriptor chosenDescriptor;
      // A null kind makes this switch throw NullPointerException; a kind other than File or
      // Directory throws NoWhenBranchMatchedException.
      switch(kind) {
      case File:
         // File mode lets the user pick a single Bash file only.
         chosenDescriptor = FileChooserDescriptorFactory.createSingleFileDescriptor((FileType)BashFileType.INSTANCE);
         break;
      case Directory:
         chosenDescriptor = FileChooserDescriptorFactory.createSingleFolderDescriptor();
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      FileChooserDescriptor descriptor = chosenDescriptor;
      // Opens with nothing preselected; an empty array comes back when nothing is picked.
      VirtualFile[] selected = FileChooserFactory.getInstance().createFileChooser(descriptor, project, (Component)this.buttons.getTableView()).choose(this.project, new VirtualFile[0]);
      boolean hasSelection;
      switch(selected.length == 0 ? 0 : 1) {
      case 0:
         hasSelection = false;
         break;
      case 1:
         hasSelection = true;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      boolean done = hasSelection;
      // Case 0 falls through into the empty default, so only a non-empty selection reaches
      // onFileChosen, and any further entries are ignored.
      switch(done ? 0 : 1) {
      case 0:
         this.onFileChosen(selected[0]);
      default:
      }
   }

   public void run(AnActionButton button) {
      // A button press only shows the kind popup; nothing is chosen yet.
      showPopup(button);
   }
}
