/*
 * Wraps a TargetedCommandLineBuilder and keeps its own record of everything forwarded to it:
 * parameters grouped under a caller-given name, and environment values by name. Callers add values
 * through the add methods, then read a copy of the environment or resolve the grouped parameters
 * to plain strings once their target values can be obtained.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.TargetEnvironmentRequest;
import com.intellij.execution.target.TargetedCommandLineBuilder;
import com.intellij.execution.target.value.TargetValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class EnvAwareCommandBuilder {
    private final TargetedCommandLineBuilder commandLineBuilder;
    /**
     * Names keep first-insertion order and values under a name keep add order, while the builder
     * sees all parameters in overall order. For adds x=1, y=2, x=3 the builder gets 1, 2, 3 but
     * this map holds x: [1, 3], y: [2].
     */
    private final LinkedHashMap<String, List<TargetValue<String>>> parameterValues;
    private final Map<String, String> environment;

    public EnvAwareCommandBuilder(TargetEnvironmentRequest request) {
        commandLineBuilder = new TargetedCommandLineBuilder(request);
        parameterValues = new LinkedHashMap<>();
        environment = new LinkedHashMap<>();
    }

    public final TargetedCommandLineBuilder getCommandLineBuilder() {
        return commandLineBuilder;
    }

    public final void addEnvironmentVariable(String name, String value) {
        commandLineBuilder.addEnvironmentVariable(name, value);
        // A repeated name overwrites the earlier value here while keeping its original position in
        // the map.
        environment.put(name, value);
    }

    public final Map<String, String> getEnvironment() {
        // Returns a copy, so variables added later don't show up in a map already handed out.
        return MapsKt.toMap(environment);
    }

    public final List<Pair<String, List<String>>> getCollectedParameters() throws TimeoutException, ExecutionException {
        List<Pair<String, List<String>>> result =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameterValues.entrySet(), 10));
        for (Map.Entry<String, List<TargetValue<String>>> entry : parameterValues.entrySet()) {
            List<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entry.getValue(), 10));
            for (TargetValue<String> p : entry.getValue()) {
                // Resolution goes through blockingGet with timeout argument 0; the declared
                // TimeoutException and ExecutionException propagate to the caller.
                values.add(p.getTargetValue().blockingGet(0));
            }
            result.add(TuplesKt.to(entry.getKey(), values));
        }
        return result;
    }

    public final void addParameterValue(String name, TargetValue<String> value) {
        // Forwarded to the builder before being recorded, so the builder and the grouped map
        // receive the same values.
        commandLineBuilder.addParameter(value);
        {
            LinkedHashMap<String, List<TargetValue<String>>> map = parameterValues;
            (map.computeIfAbsent(name, (key) -> createParamList(key))
            ).add(value);
        }
    }

    private static final List<TargetValue<String>> createParamList(String key) {

        return new ArrayList<>();
    }

    public final void addFixedParameter(String name, String value) {
        this.addParameterValue(name, TargetValue.fixed(value));
    }

    /**
     * An empty list adds nothing and creates no entry for the name.
     */
    public final void addFixedParameters(String name, List<String> values) {
        for (String value : values) {
            addFixedParameter(name, value);
        }

    }
}
