/*
 * Wraps one introspection call as a Kotlin function. Each invoke ignores its argument and passes
 * the stored connector and introspectable, plus a constant argument built once when the class
 * loads, to TargetRuntimeConnector.runIntrospection. It returns that call's stage of a string
 * paired with a BashdbVersion.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.LanguageRuntimeType;

import java.util.concurrent.CompletionStage;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import pro.drabeno.shell.BashdbVersion;

final class IntrospectionInvoker implements Function1<Object, CompletionStage<Pair<String, BashdbVersion>>> {

  private final LanguageRuntimeType.Introspectable introspectable;
  private final TargetRuntimeConnector connector;
  private static final String INTROSPECTION_ARGUMENT;

  static {
    // the constant is stored XOR-encoded and decoded once at class initialization
    char[] chars = "".toCharArray();
    int index = 0;
    do {
      int mask;
      // The mask is picked by the character's position modulo 7, so the same seven masks repeat
      // along the string.
      switch (index % 7) {
        case 0:
          mask = 38;
          break;
        case 1:
          mask = 2;
          break;
        case 2:
          mask = 121;
          break;
        case 3:
          mask = 96;
          break;
        case 4:
          mask = 61;
          break;
        case 5:
          mask = 70;
          break;
        default:
          mask = 93;
          break;
      }
      // Each character is XORed with the mask combined with 98.
      chars[index] = (char) (chars[index] ^ (98 ^ mask));
      index++;
    } while (index < chars.length);
    // Interning makes the resulting constant the canonical instance of that string.
    INTROSPECTION_ARGUMENT = new String(chars).intern();
  }

  IntrospectionInvoker(TargetRuntimeConnector connector, LanguageRuntimeType.Introspectable introspectable) {
    this.connector = connector;
    this.introspectable = introspectable;
  }

  @Override
  public CompletionStage<Pair<String, BashdbVersion>> invoke(Object argument) {
    // The connector is passed explicitly because runIntrospection is static.
    return (CompletionStage) TargetRuntimeConnector.runIntrospection(connector, introspectable, INTROSPECTION_ARGUMENT);
  }
}
