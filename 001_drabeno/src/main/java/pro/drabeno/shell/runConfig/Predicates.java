package pro.drabeno.shell.runConfig;

import kotlin.jvm.functions.Function1;

/** The test of a target command-line provider that TargetCommandLineExtensions looks for: one that supports its target. */
final class Predicates {
    static final Function1<TargetCommandLineProvider, Boolean> PROVIDER_FILTER = TargetCommandLineProvider::isSupported;

    private Predicates() {
    }
}
