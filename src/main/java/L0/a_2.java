/*
 * Implements c_2 by returning the same stored float for every rectangle and ignoring its bounds.
 * Equality and hashing compare only that float.
 */
package L0;

import android.graphics.RectF;

import java.util.Arrays;

public final class a_2 implements c_2 {
  private final float a;

  public a_2(float size) {
    this.a = size;
  }

  @Override
  public float a(RectF rectF) {
    return this.a;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof a_2)) return false;
    a_2 other = (a_2) obj;
    return this.a == other.a;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {Float.valueOf(this.a)});
  }
}
