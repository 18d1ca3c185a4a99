package K1;

public abstract class q_2 {
  /**
   * Passes both arguments to the constructor in the given order and returns a fresh instance each
   * time, with nothing cached.
   */
  public static final m_2 a(Object obj, Object obj2) {
    return new m_2(obj, obj2);
  }
}
