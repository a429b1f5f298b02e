// Stands in for the Docker plug-in's class of the same name; only what the plug-in and the host use.
package com.intellij.docker.dockerFile;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

/** A Dockerfile. */
public class DockerPsiFile extends PsiFileBase {
    public DockerPsiFile(FileViewProvider viewProvider) {
        super(viewProvider, DockerFileType.LANGUAGE);
    }

    public FileType getFileType() {
        return DockerFileType.INSTANCE;
    }
}
