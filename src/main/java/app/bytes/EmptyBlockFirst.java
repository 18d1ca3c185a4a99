/*
 * Wraps a byte block and supplies the encoder's form of the empty string as its empty bytes.
 */
package app.bytes;

final class EmptyBlockFirst
 extends ByteBlock {
    
    EmptyBlockFirst(final byte[] block) {
        super(block);
    }

    @Override
    protected final byte[] getEmptyBytes() {
        return ByteEncoder.toBytes("");
    }
    
}
