/*
 * Wraps a BashFile as an inspection reference file by passing it and its manager straight to
 * RefFileImpl.
 */
package pro.drabeno;

import com.intellij.codeInspection.reference.RefFileImpl;
import com.intellij.codeInspection.reference.RefManagerImpl;

public final class BashRefFile extends RefFileImpl {
    public BashRefFile(BashFile pFile, RefManagerImpl manager) {
        super(pFile, manager);
    }
}
