/*
 * Declares one accessor that returns a value of any object type.
 */
package K1;

public interface g_2 {
  Object getValue();
}
