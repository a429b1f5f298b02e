/*
 * Drives the plugin's settings pages, mostly through SettingsJob on a freshly started host,
 * passing a page id followed by field or row edits. The tests then check the lines SettingsJob
 * prints: shown values, warnings, the modified flag, applied values, stored XML and settings read
 * back. Several tests seed the shared settings states before a page opens. Tests that store
 * through a job delete every component's store file in finally, so later launches do not start
 * from those values. The last tests build the page and panel objects directly and work their Swing
 * components by hand.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.intellij.ui.table.TableView;

import pro.drabeno.DrabeNoConfigurable;
import pro.drabeno.DrabeNoSettings;
import pro.drabeno.DrabeNoSettings2;
import pro.drabeno.ScriptFile2;
import pro.drabeno.SettingsPanel;
import pro.drabeno.shell.BashRunConfiguration;

/** The settings services and pages that plugin.xml registers, and the form the host stores their states in. */
class SettingsTest {
    /**
     * Started once for the tests that work on panels directly; the tests that store settings start
     * their own host.
     */
    static Launcher host;
    @TempDir static Path dir;

    @BeforeAll
    static void start() throws Exception {
        host = Launcher.start();
    }

    @Test
    void pageShowsStoredValuesAppliesAndWarnsOfAPathThatIsNoExecutable() throws Exception {
        Launcher page = Launcher.start();
        DrabeNoSettings.getCurrentState().shellfmtPath = "/bin/sh";
        try {
            // The page id comes first, then field=value pairs; shellcheckPath is set to a path
            // that does not exist.
            List<String> lines = SettingsJob.settings(page, List.of("drabeno-pro", "shellcheckPath=" + dir.resolve("none"),
                    "navigateToClosest=true"));
            // shellfmtPath shows the value seeded into the current state before the page opened.
            assertTrue(lines.contains("shown: shellfmtPath = /bin/sh"), lines::toString);
            assertTrue(lines.contains("shown: navigateToClosest = false"), lines::toString);
            // Only the path that does not exist warns; /bin/sh names an executable, so
            // shellfmtPath raises no warning.
            assertTrue(lines.contains("warning: shellcheckPath.invalid"), lines::toString);
            assertFalse(lines.contains("warning: shellfmtPath.invalid"), lines::toString);
            assertTrue(lines.contains("modified: true"), lines::toString);
            // navigateToClosest is read back from drabeno-pro, while shellcheckPath is read back
            // from drabeno-pro.local, so one page writes two states.
            assertTrue(lines.contains("read back: drabeno-pro navigateToClosest = true"), lines::toString);
            assertTrue(lines.contains("read back: drabeno-pro.local shellcheckPath = " + dir.resolve("none")), lines::toString);
            assertTrue(lines.contains("      <option name=\"navigateToClosest\" value=\"true\"/>"), lines::toString);
        } finally {
            // Deletes each component's store file so the values written here do not carry over to
            // later launches.
            for (var component : page.components) Files.deleteIfExists(page.store.file(component));
        }
    }

    /** The shell's code-style page edits the project's code style, which the formatter then follows; Google style restarts the highlighting. */
    @Test
    void codeStylePageAppliesToTheProjectsCodeStyle() throws Exception {
        Launcher fresh = Launcher.start();
        // PIPELINE_WRAP=x is not a number, and the check below shows that the setting stays at 1.
        List<String> lines = SettingsJob.settings(fresh, List.of("codestyle.Bash", "INDENT_SIZE=3", "SWITCH_CASES_INDENTED=true", "PIPELINE_WRAP=x"));
        assertTrue(lines.containsAll(List.of("shown: INDENT_SIZE = 4", "shown: SWITCH_CASES_INDENTED = false", "modified: true",
                "applied: INDENT_SIZE = 3", "applied: SWITCH_CASES_INDENTED = true", "highlighting restarts: 0")), lines::toString);
        assertTrue(lines.contains("applied: PIPELINE_WRAP = 1"), "a field without a number leaves its setting");
        // The formatter applies the indent of 3 to both the case branch and the function body, and
        // puts a space before ";;".
        Path script = Files.writeString(dir.resolve("style.sh"), "case $1 in\na) echo;;\nesac\nf() {\necho\n}\n");
        assertEquals("case $1 in\n   a) echo ;;\nesac\nf() {\n   echo\n}\n", FormatJob.format(fresh, fresh.file(script.toString()), false, List.of()));
        // Turning on Google style restarts highlighting once, where the earlier settings caused no
        // restart.
        lines = SettingsJob.settings(fresh, List.of("codestyle.Bash", "USE_GOOGLE_CODE_STYLE=true"));
        assertTrue(lines.contains("highlighting restarts: 1"), lines::toString);
    }

    @Test
    void interpretersPageShowsTheRowsInsertsOneAndStoresItsCells() throws Exception {
        Launcher page = Launcher.start();
        // A row with only its path set, whose type shows as None.
        BashRunConfiguration zsh = new BashRunConfiguration();
        zsh.systemIndependentPath = "/usr/bin/zsh";
        DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters = new java.util.ArrayList<>(List.of(zsh));
        try {
            // insert adds a row, which index 1 addresses because index 0 is the seeded zsh row.
            List<String> lines = SettingsJob.settings(page, List.of("drabeno-pro.interpreters", "insert",
                    "type[1]=Bash", "systemIndependentPath[1]=/bin/../bin/bash", "args[1]=-x", "showInMenu[1]=false"));
            assertTrue(lines.contains("shown: systemIndependentPath[0] = /usr/bin/zsh"), lines::toString);
            assertTrue(lines.contains("modified: true"), lines::toString);
            // The stored path is normalized, so /bin/../bin/bash becomes /bin/bash.
            assertTrue(lines.contains("            <option name=\"systemIndependentPath\" value=\"/bin/bash\"/>"), lines::toString);
            assertTrue(lines.contains("shown: type[0] = None"), lines::toString);
            // Applied rows land in the shared default state, printed here as type, path, args and
            // showInMenu; the seeded row has empty args and stays in the menu.
            assertEquals(List.of("None /usr/bin/zsh  true", "Bash /bin/bash -x false"), DrabeNoSettings2.getDefaultState().shellInterpreterInterpreters
                    .stream().map(row -> row.type + " " + row.systemIndependentPath + " " + row.args + " " + row.showInMenu).toList());
            // Reopening the page shows no change, so the stored rows match what the form reads
            // back.
            assertTrue(SettingsJob.settings(page, List.of("drabeno-pro.interpreters")).contains("modified: false"));
        } finally {
            for (var component : page.components) Files.deleteIfExists(page.store.file(component));
        }
    }

    /** A library's script and root are added through the add button's popup and file chooser; a file's row refuses the recursive flag. */
    @Test
    void libraryPageAddsRowsThroughTheChooserAndStoresTheLibraries() throws Exception {
        Launcher page = Launcher.start();
        Path lib = Files.createDirectories(dir.resolve("lib"));
        Path main = Files.writeString(dir.resolve("main.sh"), "echo\n");
        try {
            // add:scripts and add:roots pick the given paths through the add button's popup and
            // the chooser, and recursive[0] is set on the root row.
            List<String> lines = SettingsJob.settings(page, List.of("drabeno-pro.libraries", "insert", "add:scripts=" + main,
                    "add:roots=" + lib, "recursive[0]=true"));
            assertTrue(lines.contains("modified: true"), lines::toString);
            // The library gets the name "library 1", the script row stays non-recursive, and the
            // root is marked both recursive and external.
            assertTrue(lines.contains("read back: drabeno-pro.libraries scriptLibraries = [ScriptLibrary(name=library 1, scripts=[ScriptFile2("
                    + "systemIndependentPath=" + main + ", recursive=false)], roots=[LibraryRoot(systemIndependentPath=" + lib
                    + ", recursive=true, external=true)])]"), lines::toString);
            // Reopening shows the root with no modification, so the libraries were stored and read
            // back whole.
            lines = SettingsJob.settings(page, List.of("drabeno-pro.libraries"));
            assertTrue(lines.containsAll(List.of("shown: roots[0] = " + lib, "modified: false")), lines::toString);
        } finally {
            for (var component : page.components) Files.deleteIfExists(page.store.file(component));
        }
    }

    /** The kind column of a library's scripts table shows each row's kind as text. */
    @Test
    void libraryTableShowsTheKindOfARow() {
        // The panel is built directly on the shared project, without going through a job.
        SettingsPanel panel = new SettingsPanel(host.project.getProject());
        SettingsPanel.addRow(panel, new ScriptFile2(dir.toString(), false));
        TableView<ScriptFile2> table = panel.getTableView();
        // Renders row 0, column 1, the kind column, the way the table itself would.
        Component shown = table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
        // A row whose path is a directory renders as "Directory".
        assertTrue(shown instanceof JLabel label && label.getText().equals("Directory"), shown::toString);
    }

    @Test
    void resetPutsTheStoredValuesBackAndApplyStoresTheForms() throws Exception {
        Launcher fresh = Launcher.start();
        DrabeNoSettings.getCurrentState().highlightShellErrors = true;
        // The calls follow the host's order: createComponent builds the form and reset then fills
        // it from the stored state.
        DrabeNoConfigurable page = new DrabeNoConfigurable(fresh.project.getProject());
        JComponent form = page.createComponent();
        page.reset();
        JCheckBox box = checkBox(form, "highlightShellErrors");
        assertTrue(box.isSelected());
        assertFalse(page.isModified());
        // Unchecking the box makes the page modified; reset restores the box without writing to
        // the state.
        box.setSelected(false);
        assertTrue(page.isModified());
        page.reset();
        assertTrue(box.isSelected(), "reset shows the stored value again");
        assertTrue(DrabeNoSettings.getCurrentState().highlightShellErrors, "reset leaves the setting as it is");
        box.setSelected(false);
        // apply writes the box into the current state and clears the modified flag.
        page.apply();
        assertFalse(DrabeNoSettings.getCurrentState().highlightShellErrors);
        assertFalse(page.isModified());
    }

    /**
     * Searches only the form's direct children for a check box with that text, so boxes inside
     * nested containers are not found, and a missing box fails the test.
     */
    private static JCheckBox checkBox(Container form, String text) {
        for (Component c : form.getComponents()) {
            if (c instanceof JCheckBox box && box.getText().equals(text)) return box;
        }
        throw new AssertionError("no check box " + text);
    }
}
