/*
 * A static UTF-8 encoder that cannot be instantiated; a null text throws NullPointerException.
 */
package app.bytes;

import java.nio.charset.StandardCharsets;

final class ByteEncoder {

    private ByteEncoder() {}

    static byte[] toBytes(final String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
