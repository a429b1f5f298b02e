// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

/** A language's completion: providers registered by type and by the pattern their place matches. */
public abstract class CompletionContributor {
    private record Registration(CompletionType type, ElementPattern<? extends PsiElement> place, CompletionProvider<CompletionParameters> provider) {
    }

    private final List<Registration> registrations = new ArrayList<>();

    public final void extend(CompletionType type, ElementPattern<? extends PsiElement> place, CompletionProvider<CompletionParameters> provider) {
        registrations.add(new Registration(type, place, provider));
    }

    /** Called before the file is copied: the contributor may note offsets in the context's map. */
    public void beforeCompletion(CompletionInitializationContext context) {
    }

    /** Runs each provider of the parameters' type whose pattern accepts the position, until one stops the result. */
    public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
        for (Registration registration : registrations) {
            if (result.isStopped()) return;
            if (registration.type() != null && registration.type() != parameters.getCompletionType()) continue;
            ProcessingContext context = new ProcessingContext();
            if (registration.place().accepts(parameters.getPosition(), context)) {
                registration.provider().addCompletionVariants(parameters, context, result);
            }
        }
    }
}
