/*
 * Keeps the caller's array by reference, uncopied, and leaves each subclass to supply its empty
 * value.
 */
package app.bytes;

/**
 * A block over a byte array; each kind says which bytes count as empty.
 */
abstract class ByteBlock {

    final byte[] block;

    ByteBlock(final byte[] block) {
        this.block = block;
    }

    protected abstract byte[] getEmptyBytes();
}
