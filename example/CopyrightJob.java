package example;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;
import com.maddyhome.idea.copyright.CopyrightProfile;
import com.maddyhome.idea.copyright.psi.UpdateCopyrightsProvider;
import com.maddyhome.idea.copyright.psi.UpdatePsiFileCopyright;

/**
 * The Copyright plug-in's part: the updater that plugin.xml registers for the file's type adds the notice to the file
 * as the editor holds it, or updates the one it has; the file's text after it. A file of a type with no updater stays.
 */
final class CopyrightJob {
    static String copyright(Launcher host, VirtualFile file, String notice) throws Exception {
        LightVirtualFile opened = host.open(file);
        FileType type = opened.getFileType();
        Object provider = host.keyed("com.intellij.copyright.updater", type.getName());
        if (provider != null) {
            UpdatePsiFileCopyright updater = ((UpdateCopyrightsProvider) provider)
                    .createInstance(host.project.getProject(), null, opened, type, new CopyrightProfile(notice));
            updater.prepare();
            updater.complete();
        }
        return opened.getContent().toString();
    }
}
