/*
 * Checks two c_2 sizes through their results. a_2 gives its number for any rectangle. b_2 adds its
 * offset to the inner size, merges nested offsets so equality and hash match the merged form, and
 * goes no lower than zero.
 */
package L0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.RectF;

import org.junit.Test;

public class CornerSizeTest {
    @Test
    public void fixedAndOffsetSizes() {
        RectF small = new RectF(0, 0, 1, 1);
        RectF large = new RectF(0, 0, 100, 50);
        c_2 fixed = new a_2(4f);
        assertEquals(4f, fixed.a(small), 0f);
        assertEquals(4f, fixed.a(large), 0f);

        b_2 nested = new b_2(2f, new b_2(3f, fixed));
        assertEquals(new b_2(5f, new a_2(4f)), nested);
        assertEquals(new b_2(5f, new a_2(4f)).hashCode(), nested.hashCode());
        // Traced: 2 + 3 + 4 gives 9, whatever the rectangle.
        assertEquals(9f, nested.a(large), 0f);
        // -6 plus 4 is -2, which the expected result shows becomes 0.
        assertEquals(0f, new b_2(-6f, fixed).a(large), 0f);

        assertEquals(new a_2(4f).hashCode(), fixed.hashCode());
        assertNotEquals(new a_2(5f), fixed);
        assertNotEquals(new b_2(1f, fixed), new b_2(2f, fixed));
        assertNotEquals(new a_2(Float.NaN), new a_2(Float.NaN));
    }
}
