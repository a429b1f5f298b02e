package pro.drabeno;

import com.intellij.psi.stubs.NamedStub;

/**
 * The stub of a named element (a zsh function alias): its name, kept by the named stub.
 */
public interface StubElement2 extends NamedStub<BashNamedElement> {
}
