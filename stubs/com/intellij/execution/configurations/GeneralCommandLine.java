// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A program to start: its path, parameters, working directory, environment and input. */
public class GeneralCommandLine {
    private String exePath;
    private final ParametersList parameters = new ParametersList();
    private File workDirectory;
    private final Map<String, String> environment = new LinkedHashMap<>();
    private boolean passParentEnvironment = true;
    private Charset charset = Charset.defaultCharset();
    private File inputFile;

    public GeneralCommandLine(String... command) {
        if (command.length > 0) exePath = command[0];
        for (int i = 1; i < command.length; i++) parameters.add(command[i]);
    }

    public String getExePath() {
        return exePath;
    }

    public void setExePath(String exePath) {
        this.exePath = exePath;
    }

    public ParametersList getParametersList() {
        return parameters;
    }

    public GeneralCommandLine withParameters(String... values) {
        parameters.addAll(List.of(values));
        return this;
    }

    public GeneralCommandLine withParameters(List<String> values) {
        parameters.addAll(values);
        return this;
    }

    public void setWorkDirectory(String path) {
        workDirectory = path == null ? null : new File(path);
    }

    public Map<String, String> getEnvironment() {
        return environment;
    }

    public boolean isPassParentEnvironment() {
        return passParentEnvironment;
    }

    public void setPassParentEnvironment(boolean passParentEnvironment) {
        this.passParentEnvironment = passParentEnvironment;
    }

    public Charset getCharset() {
        return charset;
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    public GeneralCommandLine withInput(File file) {
        inputFile = file;
        return this;
    }

    /** The program and its parameters. */
    public List<String> getCommandLineList() {
        List<String> command = new ArrayList<>();
        command.add(exePath);
        command.addAll(parameters.getList());
        return command;
    }

    public String getCommandLineString() {
        // Joins the words with plain spaces, unlike the platform's class, which quotes any
        // parameter that contains a space.
        return String.join(" ", getCommandLineList());
    }

    public Process createProcess() throws ExecutionException {
        if (exePath == null) throw new ExecutionException("No program to run");
        ProcessBuilder builder = new ProcessBuilder(getCommandLineList()).directory(workDirectory);
        if (!passParentEnvironment) builder.environment().clear();
        builder.environment().putAll(environment);
        if (inputFile != null) builder.redirectInput(inputFile);
        try {
            return builder.start();
        } catch (IOException e) {
            throw new ExecutionException(e.getMessage(), e);
        }
    }

    /** Which environment of the parent a started process takes. */
    public enum ParentEnvironmentType { NONE, SYSTEM, CONSOLE }
}
