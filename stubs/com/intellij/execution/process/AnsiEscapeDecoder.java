// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the ANSI escape sequences (ESC [ ... letter) out of a process's text and hands on the text between them. The
 * colours they select are not kept: each piece goes on with the output type it came with.
 */
public class AnsiEscapeDecoder {
    private static final Pattern ESCAPE = Pattern.compile("\u001B\\[[0-9;?]*[A-Za-z]");

    public void escapeText(String text, Key outputType, ColoredTextAcceptor acceptor) {
        Matcher matcher = ESCAPE.matcher(text);
        int start = 0;
        while (matcher.find()) {
            if (matcher.start() > start) acceptor.coloredTextAvailable(text.substring(start, matcher.start()), outputType);
            start = matcher.end();
        }
        if (start < text.length()) acceptor.coloredTextAvailable(text.substring(start), outputType);
    }

    public interface ColoredTextAcceptor {
        void coloredTextAvailable(String text, Key attributes);
    }
}
