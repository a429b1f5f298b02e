/*
 * Supplies the formatter for shell files. The context's PSI element becomes the root
 * ShellFormattingBlock, which is wrapped in a document-based model together with the context's
 * project, code style settings and the containing file.
 */
package pro.drabeno.shell;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingContext;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.DocumentBasedFormattingModel;

public final class ShellFormattingModelBuilder implements FormattingModelBuilder {

	public FormattingModel createModel(FormattingContext formattingContext) {
		Project project = formattingContext.getProject();
		PsiFile containingFile = formattingContext.getContainingFile();
		CodeStyleSettings settings = formattingContext.getCodeStyleSettings();
		// The root block is built from the AST node of the element being formatted, not from its
		// PSI wrapper.
		ShellFormattingBlock block = new ShellFormattingBlock(formattingContext.getPsiElement().getNode());
		// The containing file's own file type is passed along with the file, so the model is tied
		// to that type.
		return (FormattingModel) (new DocumentBasedFormattingModel((Block) block, project, settings, containingFile.getFileType(), containingFile));
	}

}
