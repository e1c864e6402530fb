package so.prelude.android.sdk

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeApplicationPlatform: FfiConverterRustBuffer<ApplicationPlatform> {
    override fun read(buf: ByteBuffer): ApplicationPlatform {
        
            // The leading Int is the variant tag, in declaration order: 1 for Apple, 2 for Android.
            // The variant's payload follows it directly, so read and write must use the same
            // numbers. Any other tag throws.
            return when(buf.getInt()) {
            1 -> ApplicationPlatform.Apple(
                 FfiConverterTypeApplicationApplePlatform.read(buf),
                )
            2 -> ApplicationPlatform.Android(
                 FfiConverterTypeApplicationAndroidPlatform.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The size is the 4-byte tag plus the payload's size, so it must equal what write puts into
     * the buffer.
     */
    override fun allocationSize(value: ApplicationPlatform) = when(value) {
            is ApplicationPlatform.Android -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeApplicationAndroidPlatform.allocationSize(value.v1)
                )
            }
            is ApplicationPlatform.Apple -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterTypeApplicationApplePlatform.allocationSize(value.v1)
                )
            }
        }

    override fun write(value: ApplicationPlatform, buf: ByteBuffer) {
        when(value) {
            is ApplicationPlatform.Android -> {
                buf.putInt(2)
                FfiConverterTypeApplicationAndroidPlatform.write(value.v1, buf)
                // Both branches end in Unit, so the when has a single result type.
                Unit
            }
            is ApplicationPlatform.Apple -> {
                buf.putInt(1)
                FfiConverterTypeApplicationApplePlatform.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
