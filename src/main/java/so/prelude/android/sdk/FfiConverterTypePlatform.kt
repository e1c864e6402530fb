/*
 * Maps each Platform constant to the 4-byte Int ordinal + 1, and read reverses it. An unknown tag
 * such as 0 becomes a RuntimeException, and reordering the constants changes every tag.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

public object FfiConverterTypePlatform: FfiConverterRustBuffer<Platform> {
    override fun read(buf: ByteBuffer) = try {
        Platform.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Platform) = 4UL

    override fun write(value: Platform, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
