/*
 * Serializes a Network as an optional Boolean followed by an optional list of Strings. read,
 * allocationSize and write must all keep this field order.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeNetwork: FfiConverterRustBuffer<Network> {
    /**
     * These reads are positional constructor arguments, so cellularData must be the first
     * parameter.
     */
    override fun read(buf: ByteBuffer): Network {
        return Network(
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: Network) = (
            FfiConverterOptionalBoolean.allocationSize(value.`cellularData`)
            + FfiConverterOptionalSequenceString.allocationSize(value.`cellularTechnologies`)
    )

    override fun write(value: Network, buf: ByteBuffer) {
        FfiConverterOptionalBoolean.write(value.`cellularData`, buf)
        FfiConverterOptionalSequenceString.write(value.`cellularTechnologies`, buf)
    }
}
