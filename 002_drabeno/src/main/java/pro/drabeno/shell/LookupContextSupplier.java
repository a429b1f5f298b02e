package pro.drabeno.shell;

import kotlin.jvm.functions.Function0;

/** The documentation of a lookup item's entry: the documentation page of its name. */
final class LookupContextSupplier implements Function0<String> {
    private final CompletionLookupElement item;

    LookupContextSupplier(CompletionLookupElement item) {
        this.item = item;
    }

    @Override
    public String invoke() {
        return ShellDocumentationKt.findDoc(CompletionLookupElement.getProject(item), CompletionLookupElement.getElement(item).getName());
    }
}
