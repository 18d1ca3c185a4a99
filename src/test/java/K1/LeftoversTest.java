/*
 * Checks the small K1 helpers. q_2.a must keep both values in order and build a new pair on every
 * call. f_2.a must give 1, 8, 22. t_2.a must print as kotlin.Unit. Two int constants must keep
 * fixed values.
 */
package K1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LeftoversTest {
    @Test
    public void pairVersionUnitAndResourceIds() {
        Object first = new Object();
        Object second = new Object();
        m_2 pair = q_2.a(first, second);
        assertSame(first, pair.a);
        assertSame(second, pair.b);
        assertNotSame(pair, q_2.a(first, second));

        e_2 version = f_2.a();
        assertEquals(1, version.a);
        assertEquals(8, version.b);
        assertEquals(22, version.c);

        assertEquals("kotlin.Unit", t_2.a.toString());

        assertEquals(2131231226, J.a_2.a);
        assertEquals(2131231229, K.e_2.a);
    }
}
