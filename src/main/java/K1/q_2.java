/*
 * A static helper that wraps its two arguments, in order, in a new m_2.
 */
package K1;

public abstract class q_2 {
  public static final m_2 a(Object first, Object second) {
    return new m_2(first, second);
  }
}
