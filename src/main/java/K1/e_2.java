/*
 * Holds three ints fixed at construction in argument order, with no range check.
 */
package K1;

/**
 * A version of three numbers, as f_2.a builds it: major, minor and patch.
 */
public final class e_2 {
  final int a;
  final int b;
  final int c;

  public e_2(int major, int minor, int patch) {
    this.a = major;
    this.b = minor;
    this.c = patch;
  }
}
