/*
 * Defines the root element type for files of a shell language, built on the platform's light-stub
 * file type. Parsing of a file's contents goes to FragmentParser with the language this type was
 * made for. Stubs are built by BashFileStubBuilder. serialize and deserialize write and read the
 * file's ProjectContext in one fixed field order: presence flag, shell dialect, dialect, then
 * shebang. The two methods must change together.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.stubs.LightStubBuilder;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.psi.tree.ILightStubFileElementType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The file element type of a shell language: the root of its files' trees and of their stubs. */
public abstract class BashFileElementBase
        extends ILightStubFileElementType<StubRootHolder> {

    public BashFileElementBase(
            String debugName,
            BashLanguageBase language
    ) {
        super(debugName, language);
    }

    @Override
    public ASTNode parseContents(ASTNode chameleon) {
        return FragmentParser.INSTANCE.parseFragment(chameleon, getBashLanguage());
    }

    public BashLanguageBase getBashLanguage() {
        return (BashLanguageBase) super.getLanguage();
    }

    @Override
    public Language getLanguage() {
        return getBashLanguage();
    }

    /** Each language's file stubs are read back by its own file type. */
    @Override
    public String getExternalId() {
        return getLanguage().getID() + "." + super.getExternalId();
    }

    @Override
    public LightStubBuilder getBuilder() {
        return new BashFileStubBuilder();
    }

    /** A file's stub keeps what BashFile found out about the file: its shell, where that was found, its shebang. */
    @Override
    public void serialize(StubRootHolder stub, StubOutputStream out) throws IOException {
        ProjectContext context = stub.getRootElement();
        // The presence flag is written first so that deserialize can return a stub with a null
        // context when this is false.
        out.writeBoolean(context != null);
        if (context == null) {
            return;
        }
        // The shell dialect is stored shifted by one so that 0 can stand for null: the constant
        // with ordinal 0 is written as 1, and deserialize maps it back with shell - 1.
        out.writeVarInt(context.getShellDialect() != null ? context.getShellDialect().ordinal() + 1 : 0);
        // The dialect is written by ordinal with no null marker, so reordering its constants would
        // misread stubs already stored.
        out.writeVarInt(context.getDialect().ordinal());
        LanguageRegistry shebang = context.getShebang();
        out.writeBoolean(shebang != null);
        if (shebang != null) {
            out.writeUTFFast(shebang.interpreterPath());
            // The count goes before the arguments so that deserialize can size its list and read
            // exactly that many strings.
            out.writeVarInt(shebang.arguments().size());
            for (String argument : shebang.arguments()) {
                out.writeUTFFast(argument);
            }
        }
    }

    @Override
    public StubRootHolder deserialize(StubInputStream in, StubElement parentStub) throws IOException {
        ProjectContext context = null;
        if (in.readBoolean()) {
            int shell = in.readVarInt();
            // Reads must follow the exact order that serialize wrote.
            ShellDialect dialect = ShellDialect.values()[in.readVarInt()];
            LanguageRegistry shebang = null;
            if (in.readBoolean()) {
                String interpreterPath = in.readUTFFast();
                int count = in.readVarInt();
                List<String> arguments = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    arguments.add(in.readUTFFast());
                }
                shebang = new LanguageRegistry(interpreterPath, arguments);
            }
            context = new ProjectContext(shell == 0 ? null : ShellDialect2.values()[shell - 1], dialect, shebang);
        }
        return new ShellFileStub(null, this, context);
    }
}
