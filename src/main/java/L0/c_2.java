/*
 * Has a single abstract method, so a lambda can supply a size per rectangle.
 */
package L0;

import android.graphics.RectF;

/**
 * A corner size, worked out for the given rectangle.
 */
public interface c_2 {
  float a(RectF rectF);
}
