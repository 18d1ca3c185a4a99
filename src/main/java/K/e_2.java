/*
 * Holds one integer constant that a static initializer assigns exactly once.
 */
package K;

public abstract class e_2 {
    public static final int a;

    static {
        a = 2131231229;
    }
}
