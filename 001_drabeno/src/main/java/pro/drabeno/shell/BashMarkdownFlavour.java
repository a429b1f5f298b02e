/*
 * Builds HTML from Markdown with the GitHub-flavoured rules, except that code spans are rendered
 * by a fresh CodeSpanGeneratingProvider instead of whatever the parent flavour maps them to.
 */
package pro.drabeno.shell;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.intellij.markdown.IElementType;
import org.intellij.markdown.MarkdownElementTypes;
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor;
import org.intellij.markdown.html.CodeSpanGeneratingProvider;
import org.intellij.markdown.html.GeneratingProvider;
import org.intellij.markdown.parser.LinkMap;

final class BashMarkdownFlavour extends GFMFlavourDescriptor {
    public BashMarkdownFlavour() {
        super(false, false, false);
    }

    @Override
    public Map<IElementType, GeneratingProvider> createHtmlGeneratingProviders(LinkMap linkMap, URI uri) {
        // The parent's map is copied into a HashMap so the entry can be replaced without writing
        // to the map the parent returned.
        Map<IElementType, GeneratingProvider> map = new HashMap<>(super.createHtmlGeneratingProviders(linkMap, uri));
        map.put(MarkdownElementTypes.CODE_SPAN, new CodeSpanGeneratingProvider());
        return map;
    }
}
