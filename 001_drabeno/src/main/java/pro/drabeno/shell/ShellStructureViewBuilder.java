/*
 * Builds the structure view for a shell PsiFile: the model is a ShellStructureViewModel over that
 * file and the editor, and PluginGuard.check() runs before the default view is created.
 */
package pro.drabeno.shell;

import com.intellij.ide.structureView.StructureView;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

final class ShellStructureViewBuilder extends TreeBasedStructureViewBuilder {

	private final PsiFile file;

	public ShellStructureViewBuilder(PsiFile file) {
		this.file = file;
	}

	public final PsiFile getPsiFile() {
		return this.file;
	}

	@Override
	public StructureView createStructureView(FileEditor fileEditor, Project project) {
		pro.drabeno.ij.PluginGuard.check();

		return super.createStructureView(fileEditor, project);
	}

	@Override
	public StructureViewModel createStructureViewModel(Editor editor) {
		return new ShellStructureViewModel(this.file, editor);
	}

	@Override
	public boolean isRootNodeShown() {
		// Returning false hides the root node, so the file's top-level elements form the first
		// visible level of the tree.
		return false;
	}
}
