/*
 * Returns the IntelliJ non-modal modality state through a static helper.
 */
package pro.drabeno;

import com.intellij.openapi.application.ModalityState;

public final class ModalityStates {
    public static final ModalityState getNonModalState() {
        ModalityState modalitystate = ModalityState.nonModal();

        return modalitystate;
    }
}
