// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.documentation;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

/** Renders code for the documentation pane: this host renders it as escaped, unhighlighted text in a `pre` block. */
public final class QuickDocHighlightingHelper {
    private QuickDocHighlightingHelper() {
    }

    public static String getStyledCodeBlock(Project project, Language language, String code) {
        return "<pre><code>" + StringUtil.escapeXmlEntities(code) + "</code></pre>";
    }
}
