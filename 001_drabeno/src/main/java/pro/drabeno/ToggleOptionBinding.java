/*
 * Binds a boolean to a RecursiveSearchOption's recursive flag for the SearchOptionsPanel that owns
 * it. It notifies the panel after each change and gets the project from the panel.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class ToggleOptionBinding extends ProjectOptionBinding {
    final SearchOptionsPanel outer;

    ToggleOptionBinding(SearchOptionsPanel parent) {
        super();
        outer = parent;
    }

    @Override
    public void apply(RecursiveSearchOption option, boolean value) {
        option.setRecursive( value);
        SearchOptionsPanel.optionChanged(outer);
    }

    @Override
    public Project getProject() {
        return SearchOptionsPanel.projectOf(outer);
    }

    public void setValue(Object option, Object value) {
        // The casts here throw if option is not a RecursiveSearchOption, and unboxing throws on a
        // null value.
        apply((RecursiveSearchOption) option, (Boolean) value);
    }
}
