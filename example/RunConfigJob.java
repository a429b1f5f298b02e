package example;

import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import pro.drabeno.shell.runConfig.ShellRunConfiguration;

/**
 * The runconfig job: the run configuration the producers make from the file, its options in their stored form, and
 * whether a configuration read back from that form stores the same.
 */
public final class RunConfigJob {
    private RunConfigJob() {
    }

    public static List<String> config(Launcher host, VirtualFile file) throws Exception {
        List<String> lines = new ArrayList<>();
        ShellRunConfiguration configuration = RunJob.produce(host, file);
        if (configuration == null) {
            lines.add("no run configuration for " + file.getPath());
            return lines;
        }
        lines.add("configuration: " + configuration.getName());
        String stored = stored(configuration);
        lines.add(stored);
        ShellRunConfiguration readBack = readBack(configuration, stored);
        lines.add(stored(readBack).equals(stored) ? "read back: the same" : "read back: differs");
        return lines;
    }

    /** A new configuration of the same factory, read from the stored form as the host reads it. */
    static ShellRunConfiguration readBack(ShellRunConfiguration configuration, String stored) throws Exception {
        ShellRunConfiguration readBack = (ShellRunConfiguration) configuration.getFactory().createTemplateConfiguration(configuration.getProject());
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(stored))).getDocumentElement();
        readBack.setName(root.getAttribute("name"));
        readBack.readExternal(root);
        return readBack;
    }

    /** The configuration's options as the host stores them, as indented XML. */
    static String stored(RunConfigurationBase<?> configuration) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement("configuration");
        root.setAttribute("name", configuration.getName());
        root.setAttribute("type", configuration.getType().getId());
        document.appendChild(root);
        configuration.writeExternal(root);
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        StringWriter text = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(text));
        return text.toString().strip();
    }
}
