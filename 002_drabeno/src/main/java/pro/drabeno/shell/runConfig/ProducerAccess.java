/*
 * Looks up the registered ShellRunProducer in the platform's run configuration producer registry
 * and returns it with its concrete type.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.actions.RunConfigurationProducer;

public final class ProducerAccess {

    public static final ShellRunProducer getProducer() {
        Object producer = RunConfigurationProducer.getInstance(ShellRunProducer.class);
        return (ShellRunProducer) producer;
    }

}
