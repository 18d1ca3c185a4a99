/*
 * A single shared instance whose method returns a new e_2, built from three fixed integers, on
 * every call.
 */
package K1;

final class f_2 {
  public static final f_2 a = new f_2();

  private f_2() {}

  public static final e_2 a() {
    return new e_2(1, 8, 22);
  }
}
