/*
 * Builds the Bats settings form as a single column, one labeled row per option, and moves values
 * both ways between it and a configuration's options: reset fills the fields and applyTo writes
 * them back. Text fields are trimmed on the way back, and an empty one becomes null. Tags travel
 * as a comma list and environment files as a semicolon list. Environment variables are NAME=VALUE
 * items joined by semicolons, where escape and variableItems let a backslash protect a semicolon
 * or another backslash.
 */
package pro.drabeno.shell.testrunner.bats;

import com.intellij.openapi.ui.LabeledComponent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The page of the Bats run configuration's settings: a field for each of its options. The tags, the environment
 * files and the environment variables are lists in one line: {@code a,b}, {@code f1;f2} and {@code A=1;B=2}.
 */
public final class BatsCommonParametersPanel extends JPanel {
    private final JTextField testPath = new JTextField(40);
    private final JTextField namePattern = new JTextField();
    private final JTextField tags = new JTextField();
    private final JCheckBox recursive = new JCheckBox("Include sub-folders");
    /**
     * Starts at 1 and allows 1 to 256 in steps of 1; reset raises any stored count below 1 to that
     * minimum.
     */
    private final JSpinner parallel = new JSpinner(new SpinnerNumberModel(1, 1, 256, 1));
    private final JCheckBox verbose = new JCheckBox("Verbose run");
    private final JCheckBox trace = new JCheckBox("Trace commands");
    private final JCheckBox passingOutput = new JCheckBox("Show output of passing tests");
    private final JCheckBox failingOutput = new JCheckBox("Show output of failing tests");
    private final JTextField outputDir = new JTextField();
    private final JTextField batsPath = new JTextField();
    private final JCheckBox prependBatsPath = new JCheckBox("Add the bats folder to PATH");
    private final JTextField arguments = new JTextField();
    private final JTextField workingDirectory = new JTextField();
    private final JTextField environment = new JTextField();
    private final JCheckBox parentEnvironment = new JCheckBox("Include the parent environment");
    private final JTextField envFiles = new JTextField();

    public BatsCommonParametersPanel() {
        super(new GridBagLayout());
        row("Test file or folder:", testPath);
        row("Test name pattern:", namePattern);
        row("Tags:", tags);
        row("", recursive);
        row("Parallel tests:", parallel);
        row("", verbose);
        row("", trace);
        row("", passingOutput);
        row("", failingOutput);
        row("Test output folder:", outputDir);
        row("Bats path:", batsPath);
        row("", prependBatsPath);
        row("Arguments:", arguments);
        row("Working directory:", workingDirectory);
        row("Environment variables:", environment);
        row("", parentEnvironment);
        row("Environment files:", envFiles);
    }

    private void row(String label, JComponent field) {
        GridBagConstraints at = new GridBagConstraints();
        // Each call adds exactly one component, so the count before adding is this row's index:
        // the first row lands at 0, the second at 1.
        at.gridy = getComponentCount();
        at.weightx = 1;
        at.fill = GridBagConstraints.HORIZONTAL;
        // Checkbox rows pass an empty label, since the checkbox carries its own text.
        add(LabeledComponent.create(field, label, null), at);
    }

    /** Shows the configuration's options. */
    public void reset(BatsRunConfiguration configuration) {
        BatsRunConfigurationOptions options = configuration.getOptions();
        testPath.setText(orEmpty(options.getTestDataPath()));
        namePattern.setText(orEmpty(options.getTestNamesPattern()));
        tags.setText(String.join(",", options.getFilterTags()));
        recursive.setSelected(options.getRecursiveTests());
        parallel.setValue(Math.max(1, options.getParallelTests()));
        verbose.setSelected(options.getVerboseRun());
        trace.setSelected(options.getTraceCommands());
        passingOutput.setSelected(options.getShowPassingTestOutput());
        failingOutput.setSelected(options.getShowFailingTestOutput());
        outputDir.setText(orEmpty(options.getTestOutputDir()));
        batsPath.setText(orEmpty(options.getInterpreterPath()));
        prependBatsPath.setSelected(options.getPrependInterpreterPathEnv());
        arguments.setText(orEmpty(options.getProgramParameters()));
        workingDirectory.setText(orEmpty(options.getWorkingDirectory()));
        List<String> variables = new ArrayList<>();
        // Names and values are escaped separately and joined by an unescaped '=', which applyTo
        // splits at its first occurrence; a value x;y for A is shown as A=x\;y.
        options.getEnvMap().forEach((name, value) -> variables.add(escape(name) + "=" + escape(value)));
        environment.setText(String.join(";", variables));
        parentEnvironment.setSelected(options.getPassParentEnvs());
        // Environment file paths are joined without escaping and split back by items on ';'.
        envFiles.setText(String.join(";", options.getEnvFiles()));
    }

    /** Sets the configuration's options to the fields' values; an empty field is no value. */
    public void applyTo(BatsRunConfiguration configuration) {
        BatsRunConfigurationOptions options = configuration.getOptions();
        options.setTestDataPath(orNull(testPath));
        options.setTestNamesPattern(orNull(namePattern));
        options.setFilterTags(items(tags.getText(), ","));
        options.setRecursiveTests(recursive.isSelected());
        // The number model is built from int arguments, so its values are Integers.
        options.setParallelTests((Integer) parallel.getValue());
        options.setVerboseRun(verbose.isSelected());
        options.setTraceCommands(trace.isSelected());
        options.setShowPassingTestOutput(passingOutput.isSelected());
        options.setShowFailingTestOutput(failingOutput.isSelected());
        options.setTestOutputDir(orNull(outputDir));
        options.setInterpreterPath(orNull(batsPath));
        options.setPrependInterpreterPathEnv(prependBatsPath.isSelected());
        options.setProgramParameters(orNull(arguments));
        options.setWorkingDirectory(orNull(workingDirectory));
        Map<String, String> variables = new LinkedHashMap<>();
        for (String variable : variableItems(environment.getText())) {
            int equals = variable.indexOf('=');
            // Splitting at the first '=' keeps any '=' inside the value. An item with no '=' or an
            // empty name is dropped, and 'A=' gives A an empty value. A repeated name keeps its
            // last value, in first-seen order.
            if (equals > 0) variables.put(variable.substring(0, equals), variable.substring(equals + 1));
        }
        options.setEnvMap(variables);
        options.setPassParentEnvs(parentEnvironment.isSelected());
        // The environment files go through the configuration's own setter, not through the options
        // object.
        configuration.setEnvFilePaths(items(envFiles.getText(), ";"));
    }

    private static String escape(String text) {
        // Backslashes are doubled before semicolons get theirs, so the added backslashes are not
        // doubled again: a;b\c becomes a\;b\\c.
        return String.valueOf(text).replace("\\", "\\\\").replace(";", "\\;");
    }

    private static List<String> variableItems(String text) {
        List<String> items = new ArrayList<>();
        StringBuilder item = new StringBuilder();
        // The loop runs one step past the end and treats that step as ';', so the last item is
        // flushed without a trailing separator.
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : ';';
            // A backslash before ';' or '\' yields that character literally and skips it; any
            // other backslash stays as written. For A=1;B=x\;y the items are A=1 and B=x;y.
            if (c == '\\' && i + 1 < text.length() && (text.charAt(i + 1) == ';' || text.charAt(i + 1) == '\\')) {
                item.append(text.charAt(++i));
            } else if (c == ';') {
                // Blank items are dropped and the others trimmed, so spaces around an item are
                // lost.
                if (!item.toString().isBlank()) items.add(item.toString().trim());
                item.setLength(0);
            } else {
                item.append(c);
            }
        }
        return items;
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private static String orNull(JTextField field) {
        // The stored text is trimmed too, so surrounding spaces are never saved.
        String text = field.getText().trim();
        return text.isEmpty() ? null : text;
    }

    private static List<String> items(String text, String separator) {
        List<String> items = new ArrayList<>();
        // split takes a regular expression, in which ',' and ';' match only themselves; blank
        // parts are skipped and the rest trimmed, so ' a, ,b' gives a and b.
        for (String item : Arrays.asList(text.split(separator))) {
            if (!item.isBlank()) items.add(item.trim());
        }
        return items;
    }
}
