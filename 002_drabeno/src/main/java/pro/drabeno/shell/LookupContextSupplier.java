package pro.drabeno.shell;

import kotlin.jvm.functions.Function0;

/** The documentation of a lookup item's entry: the variable documentation page of its name, as 001's copy of the item reads it. */
final class LookupContextSupplier implements Function0<String> {
    private final CompletionLookupElement item;

    LookupContextSupplier(CompletionLookupElement item) {
        this.item = item;
    }

    @Override
    public String invoke() {
        return ShellDocumentationKt.findVariableDoc(CompletionLookupElement.getProject(item), CompletionLookupElement.getElement(item).getName());
    }
}
