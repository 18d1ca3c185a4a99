/*
 * An unchecked exception that carries only a message, so callers need no throws clause.
 */
package K1;

public final class s_2 extends RuntimeException {
  public s_2(String message) {
    super(message);
  }
}
