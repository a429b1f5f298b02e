package example;

import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.codeInsight.daemon.LineMarkerProvider;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The `markers FILE` job: the gutter markers that the line marker providers registered for the file's language give,
 * as the daemon asks them: each element at once, then all of them in the slow pass.
 */
public final class MarkersJob {
    private MarkersJob() {
    }

    public static List<String> run(Launcher host, VirtualFile file) {
        PsiFile psi = ResolveJob.psiFile(host, file);
        List<PsiElement> elements = new ArrayList<>(PsiTreeUtil.findChildrenOfType(psi, PsiElement.class));
        List<LineMarkerInfo<?>> markers = new ArrayList<>();
        for (LineMarkerProvider provider : Launcher.<LineMarkerProvider>extensions("com.intellij.codeInsight.lineMarkerProvider", psi.getLanguage().getID())) {
            for (PsiElement element : elements) {
                LineMarkerInfo<?> marker = provider.getLineMarkerInfo(element);
                if (marker != null) markers.add(marker);
            }
            provider.collectSlowLineMarkers(elements, markers);
        }
        List<String> lines = new ArrayList<>();
        for (LineMarkerInfo<?> marker : markers) {
            lines.add("marker " + marker.getRange() + " \"" + marker.getElement().getText() + "\" " + marker.getAlignment()
                    + " tooltip: " + marker.getLineMarkerTooltip());
        }
        if (lines.isEmpty()) lines.add("no markers");
        return lines;
    }
}
