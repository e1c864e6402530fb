package so.prelude.android.sdk

import java.nio.ByteBuffer

/**
 * A leading byte, 0 for null and 1 for present, comes before the value, so a null field costs
 * one byte and is told apart from any value.
 */
open class FfiConverterOptional<KotlinType>(
    private val inner: FfiConverterRustBuffer<KotlinType>,
) : FfiConverterRustBuffer<KotlinType?> {
    override fun read(buf: ByteBuffer): KotlinType? =
        if (buf.get().toInt() == 0) null else inner.read(buf)

    override fun allocationSize(value: KotlinType?): ULong =
        if (value == null) 1UL else 1UL + inner.allocationSize(value)

    override fun write(value: KotlinType?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            inner.write(value, buf)
        }
    }
}

public object FfiConverterOptionalString: FfiConverterOptional<String>(FfiConverterString)

public object FfiConverterOptionalInt: FfiConverterOptional<Int>(FfiConverterInt)

public object FfiConverterOptionalLong: FfiConverterOptional<Long>(FfiConverterLong)

public object FfiConverterOptionalFloat: FfiConverterOptional<Float>(FfiConverterFloat)

public object FfiConverterOptionalBoolean: FfiConverterOptional<Boolean>(FfiConverterBoolean)

public object FfiConverterOptionalTimestamp: FfiConverterOptional<java.time.Instant>(FfiConverterTimestamp)

public object FfiConverterOptionalSequenceString: FfiConverterOptional<List<String>>(FfiConverterSequenceString)

public object FfiConverterOptionalTypePlatform: FfiConverterOptional<Platform>(FfiConverterTypePlatform)

public object FfiConverterOptionalTypeBatteryState: FfiConverterOptional<BatteryState>(FfiConverterTypeBatteryState)

public object FfiConverterOptionalTypeDisplayResolution: FfiConverterOptional<DisplayResolution>(FfiConverterTypeDisplayResolution)

public object FfiConverterOptionalTypeApplicationPlatform: FfiConverterOptional<ApplicationPlatform>(FfiConverterTypeApplicationPlatform)
