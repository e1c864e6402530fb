/*
 * Encodes BatteryState as a 4-byte Int equal to ordinal + 1, and read subtracts 1 to index
 * values(). A tag of 0, or one past the last constant, throws RuntimeException.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeBatteryState: FfiConverterRustBuffer<BatteryState> {
    override fun read(buf: ByteBuffer) = try {
        BatteryState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: BatteryState) = 4UL

    override fun write(value: BatteryState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
