package pro.drabeno;

import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;

/** The popup of a script-library table's add button: a file or a folder, then the file chooser for it. */
final class FileKindPopupStep extends BaseListPopupStep<Object> {
    private final FileChooserButtonRunnable owner;

    FileKindPopupStep(FileChooserButtonRunnable owner, Object[] kinds) {
        super(null, kinds);
        this.owner = owner;
    }

    @Override
    public String getTextFor(Object kind) {
        return ((FileKind) kind).getDisplayName();
    }

    @Override
    public PopupStep<?> onChosen(Object kind, boolean finalChoice) {
        return doFinalStep(() -> owner.chooseFile((FileKind) kind));
    }
}
