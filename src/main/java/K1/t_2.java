/*
 * A single shared instance whose string form is the fixed text kotlin.Unit.
 */
package K1;

public final class t_2 {
  public static final t_2 a = new t_2();

  private t_2() {}

  @Override
  public String toString() {
    return "kotlin.Unit";
  }
}
