package K1;

/**
 * The pair that q_2.a builds: both values kept in the order given.
 */
public final class m_2 {
  final Object a;
  final Object b;

  public m_2(Object obj, Object obj2) {
    this.a = obj;
    this.b = obj2;
  }
}
