package pro.drabeno;

import com.intellij.lang.ASTNode;

/**
 * The PSI element of a function definition (`name() { ... }` or `function name { ... }`); a stub-based element
 * whose behaviour comes from AbstractFunctionElement.
 */
public class FunctionDefinition extends AbstractFunctionElement {

    public FunctionDefinition(ASTNode node) {
        super(node);
    }

    public FunctionDefinition(FunctionStub stub) {
        super(stub);
    }
}
