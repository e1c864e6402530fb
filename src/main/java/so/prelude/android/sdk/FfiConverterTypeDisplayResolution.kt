/*
 * Serializes a DisplayResolution as two Ints, width then height, with no tag or length.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

public object FfiConverterTypeDisplayResolution: FfiConverterRustBuffer<DisplayResolution> {
    /**
     * Arguments are positional, so the first Int read fills the first constructor parameter, which
     * must be the width that write puts first.
     */
    override fun read(buf: ByteBuffer): DisplayResolution {
        return DisplayResolution(
            FfiConverterInt.read(buf),
            FfiConverterInt.read(buf),
        )
    }

    override fun allocationSize(value: DisplayResolution) = (
            FfiConverterInt.allocationSize(value.`width`)
            + FfiConverterInt.allocationSize(value.`height`)
    )

    override fun write(value: DisplayResolution, buf: ByteBuffer) {
        FfiConverterInt.write(value.`width`, buf)
        FfiConverterInt.write(value.`height`, buf)
    }
}
