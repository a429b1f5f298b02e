package example;

import com.intellij.codeInsight.template.TemplateActionContext;
import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

/** The host's live-template lookup: the registered template context types that apply where a template is expanded. */
final class TemplatesJob {
    private TemplatesJob() {
    }

    /** Each context type that holds the offset: its presentable name and class. */
    static List<String> run(Launcher host, VirtualFile file, int offset) throws Exception {
        PsiFile psi = host.parse(file);
        if (offset < 0 || offset > psi.getTextLength()) throw new IllegalArgumentException("no offset " + offset);
        TemplateActionContext context = TemplateActionContext.expanding(psi, offset);
        List<String> types = new ArrayList<>();
        for (TemplateContextType type : Launcher.<TemplateContextType>extensions("com.intellij.liveTemplateContext")) {
            if (type.isInContext(context)) types.add(type.getPresentableName() + " (" + type.getClass().getSimpleName() + ")");
        }
        return types;
    }
}
