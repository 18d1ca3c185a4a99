/*
 * The fields are final and package-private, and neither value is checked for null.
 */
package K1;

/**
 * The pair that q_2.a builds: both values kept in the order given.
 */
public final class m_2 {
  final Object a;
  final Object b;

  public m_2(Object first, Object second) {
    this.a = first;
    this.b = second;
  }
}
