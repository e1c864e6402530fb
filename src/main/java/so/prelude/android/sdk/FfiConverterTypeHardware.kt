/*
 * Converts a Hardware record to and from a RustBuffer by chaining optional converters over ten
 * fields. read, allocationSize and write walk the fields in one fixed order, and no field names or
 * tags are written, so only position identifies a value in the byte stream. allocationSize gives
 * the byte count that write emits for the same value.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeHardware: FfiConverterRustBuffer<Hardware> {
    /**
     * Several neighbours share a type: three Strings, two Ints, and two resolution/Float pairs.
     * Swapping two of these reads would not fail, but would put values into the wrong fields.
     */
    override fun read(buf: ByteBuffer): Hardware {
        return Hardware(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalTypeDisplayResolution.read(buf),
            FfiConverterOptionalFloat.read(buf),
            FfiConverterOptionalTypeDisplayResolution.read(buf),
            FfiConverterOptionalFloat.read(buf),
        )
    }

    override fun allocationSize(value: Hardware) = (
            FfiConverterOptionalString.allocationSize(value.`manufacturer`)
            + FfiConverterOptionalString.allocationSize(value.`model`)
            + FfiConverterOptionalString.allocationSize(value.`architecture`)
            + FfiConverterOptionalInt.allocationSize(value.`cpuCount`)
            + FfiConverterOptionalInt.allocationSize(value.`cpuFrequency`)
            + FfiConverterOptionalLong.allocationSize(value.`memorySize`)
            + FfiConverterOptionalTypeDisplayResolution.allocationSize(value.`displayResolution`)
            + FfiConverterOptionalFloat.allocationSize(value.`displayScale`)
            + FfiConverterOptionalTypeDisplayResolution.allocationSize(value.`displayPhysicalResolution`)
            + FfiConverterOptionalFloat.allocationSize(value.`displayPhysicalScale`)
    )

    override fun write(value: Hardware, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`manufacturer`, buf)
        FfiConverterOptionalString.write(value.`model`, buf)
        FfiConverterOptionalString.write(value.`architecture`, buf)
        FfiConverterOptionalInt.write(value.`cpuCount`, buf)
        FfiConverterOptionalInt.write(value.`cpuFrequency`, buf)
        FfiConverterOptionalLong.write(value.`memorySize`, buf)
        FfiConverterOptionalTypeDisplayResolution.write(value.`displayResolution`, buf)
        FfiConverterOptionalFloat.write(value.`displayScale`, buf)
        // The physical resolution and scale follow the logical pair and use the same converters,
        // so only their position tells them apart.
        FfiConverterOptionalTypeDisplayResolution.write(value.`displayPhysicalResolution`, buf)
        FfiConverterOptionalFloat.write(value.`displayPhysicalScale`, buf)
    }
}
