package pro.drabeno

import com.intellij.psi.PsiLanguageInjectionHost

/** The injector used unless another is set: a fragment takes the shell of the shell file that holds its host. */
enum class ContainerNode : ShellInjector {
    DEFAULT;

    override fun getShellForHost(host: PsiLanguageInjectionHost): ShellDialect2? = (host.containingFile as? BashFile)?.shell
}
