package pro.drabeno;

import com.intellij.psi.PsiLanguageInjectionHost;

/**
 * Decides which shell dialect should be injected into a host element.
 */
public interface ShellInjector {

  ContainerNode DEFAULT_LANGUAGE = ContainerNode.DEFAULT;

  ShellDialect2 getShellForHost(PsiLanguageInjectionHost host);
}
