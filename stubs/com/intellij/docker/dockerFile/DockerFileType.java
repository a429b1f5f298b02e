// Stands in for the Docker plug-in's language and file type; only what the host uses.
package com.intellij.docker.dockerFile;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

/** Dockerfiles: named Dockerfile, or ending in .dockerfile. */
public final class DockerFileType extends LanguageFileType {
    public static final Language LANGUAGE = new Language("Dockerfile") {
    };
    public static final DockerFileType INSTANCE = new DockerFileType();

    private DockerFileType() {
        super(LANGUAGE);
    }

    public static boolean isDockerfile(String name) {
        return name.equals("Dockerfile") || name.endsWith(".dockerfile");
    }

    public String getName() {
        return "Dockerfile";
    }

    public String getDescription() {
        return "Dockerfile";
    }

    public String getDefaultExtension() {
        return "dockerfile";
    }

    public Icon getIcon() {
        return null;
    }
}
