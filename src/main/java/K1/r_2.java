/*
 * Exposes one shared instance, and the private constructor blocks creating any others.
 */
package K1;

public final class r_2 {
  public static final r_2 a = new r_2();

  private r_2() {}
}
