/*
 * Implements c_2 by adding a fixed offset to the value of a base c_2 and clamping the sum at zero.
 * The constructor flattens nested instances, so the stored base is never a b_2 itself.
 */
package L0;

import android.graphics.RectF;

import java.util.Arrays;

public final class b_2 implements c_2 {
  private final c_2 a;
  private final float b;

  public b_2(float offset, c_2 base) {
    // Collapse nested instances into a single base with a summed offset
    while (base instanceof b_2) {
      b_2 nested = (b_2) base;
      base = nested.a;
      // For example, b_2(2, b_2(3, x)) ends with base x and offset 5.
      offset += nested.b;
    }
    this.a = base;
    this.b = offset;
  }

  @Override
  public float a(RectF rectF) {
    // The sum is clamped at zero: a base value of 3 with offset -5 gives 0, not -2.
    return Math.max(0.0F, this.a.a(rectF) + this.b);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof b_2)) return false;
    b_2 other = (b_2) obj;
    return this.a.equals(other.a) && this.b == other.b;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {this.a, Float.valueOf(this.b)});
  }
}
