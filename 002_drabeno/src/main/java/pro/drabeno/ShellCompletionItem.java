package pro.drabeno;

/**
 * An entry of {@link ShellOptionTable}, offered by the completion as a lookup item: its name, the text shown in its
 * place where it has one, its type text, and whether it is offered where only the visible entries are.
 */
public final class ShellCompletionItem {
    private final String name;
    private final String presentableName;
    private final String typeText;
    private final String description;
    private final boolean visible;

    public ShellCompletionItem(String name, String presentableName, String typeText, String description, boolean visible) {
        this.name = name;
        this.presentableName = presentableName;
        this.typeText = typeText;
        this.description = description;
        this.visible = visible;
    }

    public String getName() {
        return name;
    }

    public String getPresentableName() {
        return presentableName;
    }

    public String getTypeText() {
        return typeText;
    }

    public boolean isVisible() {
        return visible;
    }
}
