/*
 * Converts a Device record to and from a RustBuffer as eighteen optional fields placed back to
 * back in a fixed order, with no names or separators between them. read rebuilds the record from
 * positional constructor arguments, and write emits each field by name. allocationSize sums each
 * field's size using the same converters. All three must therefore list the fields in the same
 * order, or the bytes will be misread.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeDevice: FfiConverterRustBuffer<Device> {
    /**
     * Ten reads in a row are optional Strings. A misplaced read, or a reordered constructor
     * parameter, would not throw; it would silently shift text into neighbouring fields such as
     * hostname or osBuild.
     */
    override fun read(buf: ByteBuffer): Device {
        return Device(
            FfiConverterOptionalTypePlatform.read(buf),
            FfiConverterOptionalTimestamp.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalFloat.read(buf),
            FfiConverterOptionalTypeBatteryState.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalBoolean.read(buf),
        )
    }

    /**
     * The result must equal the bytes write produces for this value. If a term used a different
     * converter than write does for that field, the total would disagree with what write puts into
     * the buffer.
     */
    override fun allocationSize(value: Device) = (
            FfiConverterOptionalTypePlatform.allocationSize(value.`platform`)
            + FfiConverterOptionalTimestamp.allocationSize(value.`bootTime`)
            + FfiConverterOptionalString.allocationSize(value.`hostname`)
            + FfiConverterOptionalString.allocationSize(value.`kernelVersion`)
            + FfiConverterOptionalString.allocationSize(value.`osBuild`)
            + FfiConverterOptionalString.allocationSize(value.`osRelease`)
            + FfiConverterOptionalString.allocationSize(value.`osType`)
            + FfiConverterOptionalString.allocationSize(value.`systemName`)
            + FfiConverterOptionalString.allocationSize(value.`systemVersion`)
            + FfiConverterOptionalString.allocationSize(value.`vendorId`)
            + FfiConverterOptionalString.allocationSize(value.`name`)
            + FfiConverterOptionalString.allocationSize(value.`localeCurrent`)
            + FfiConverterOptionalSequenceString.allocationSize(value.`localePreferred`)
            + FfiConverterOptionalString.allocationSize(value.`timeZoneCurrent`)
            + FfiConverterOptionalFloat.allocationSize(value.`batteryLevel`)
            + FfiConverterOptionalTypeBatteryState.allocationSize(value.`batteryState`)
            + FfiConverterOptionalString.allocationSize(value.`fontsDigest`)
            + FfiConverterOptionalBoolean.allocationSize(value.`simulator`)
    )

    /**
     * Order here defines the layout: platform first and simulator last, with localePreferred as
     * the only list and batteryLevel as the only Float. read above expects exactly this sequence.
     */
    override fun write(value: Device, buf: ByteBuffer) {
        FfiConverterOptionalTypePlatform.write(value.`platform`, buf)
        // bootTime goes through the timestamp converter, the only field between the platform enum
        // and the run of Strings.
        FfiConverterOptionalTimestamp.write(value.`bootTime`, buf)
        FfiConverterOptionalString.write(value.`hostname`, buf)
        FfiConverterOptionalString.write(value.`kernelVersion`, buf)
        FfiConverterOptionalString.write(value.`osBuild`, buf)
        FfiConverterOptionalString.write(value.`osRelease`, buf)
        FfiConverterOptionalString.write(value.`osType`, buf)
        FfiConverterOptionalString.write(value.`systemName`, buf)
        FfiConverterOptionalString.write(value.`systemVersion`, buf)
        FfiConverterOptionalString.write(value.`vendorId`, buf)
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`localeCurrent`, buf)
        FfiConverterOptionalSequenceString.write(value.`localePreferred`, buf)
        FfiConverterOptionalString.write(value.`timeZoneCurrent`, buf)
        FfiConverterOptionalFloat.write(value.`batteryLevel`, buf)
        FfiConverterOptionalTypeBatteryState.write(value.`batteryState`, buf)
        FfiConverterOptionalString.write(value.`fontsDigest`, buf)
        FfiConverterOptionalBoolean.write(value.`simulator`, buf)
    }
}
