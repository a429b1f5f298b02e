// Stands in for the Docker plug-in's injection of shell code into RUN instructions.
package com.intellij.docker.dockerFile;

import com.intellij.docker.dockerFile.parser.psi.DockerFileRunCommand;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Puts the language of .sh files into the command of a RUN instruction in shell form (not the [..] exec form). */
public final class DockerShellInjector implements MultiHostInjector {
    private static final Pattern SHELL_FORM = Pattern.compile("(?is)RUN\\s+([^\\[\\s].*)");

    public List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
        return List.of(DockerFileRunCommand.class);
    }

    public void getLanguagesToInject(MultiHostRegistrar registrar, PsiElement context) {
        Matcher matcher = SHELL_FORM.matcher(context.getText());
        if (!matcher.matches()) return;
        LanguageFileType shell = (LanguageFileType) FileTypeRegistry.getInstance().getFileTypeByFileName("run.sh");
        registrar.startInjecting(shell.getLanguage());
        registrar.addPlace(null, null, (DockerFileRunCommand) context, new TextRange(matcher.start(1), matcher.end(1)));
        registrar.doneInjecting();
    }
}
