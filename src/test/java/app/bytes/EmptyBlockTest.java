/*
 * Both block kinds must return a zero-length array as their empty bytes, whatever bytes they wrap.
 */
package app.bytes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EmptyBlockTest {
    @Test
    public void emptyBytesAreTheEncodingOfTheEmptyString() {
        assertEquals(0, new EmptyBlockFirst(new byte[] {1, 2}).getEmptyBytes().length);
        assertEquals(0, new EmptyBlockSecond(new byte[] {3}).getEmptyBytes().length);
    }
}
