package so.prelude.android.sdk

import java.nio.ByteBuffer

/**
 * name, version and platform in constructor order; read, write and allocationSize keep it.
 */
public object FfiConverterTypeApplication: FfiConverterRustBuffer<Application> {
    override fun read(buf: ByteBuffer): Application {
        return Application(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeApplicationPlatform.read(buf),
        )
    }

    override fun allocationSize(value: Application) = (
            FfiConverterOptionalString.allocationSize(value.`name`)
            + FfiConverterOptionalString.allocationSize(value.`version`)
            + FfiConverterOptionalTypeApplicationPlatform.allocationSize(value.`platform`)
    )

    override fun write(value: Application, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`version`, buf)
        FfiConverterOptionalTypeApplicationPlatform.write(value.`platform`, buf)
    }
}

/**
 * packageName comes before versionCode in read, write and allocationSize alike.
 */
public object FfiConverterTypeApplicationAndroidPlatform: FfiConverterRustBuffer<ApplicationAndroidPlatform> {
    override fun read(buf: ByteBuffer): ApplicationAndroidPlatform {
        return ApplicationAndroidPlatform(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalInt.read(buf),
        )
    }

    override fun allocationSize(value: ApplicationAndroidPlatform) = (
            FfiConverterOptionalString.allocationSize(value.`packageName`)
            + FfiConverterOptionalInt.allocationSize(value.`versionCode`)
    )

    override fun write(value: ApplicationAndroidPlatform, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`packageName`, buf)
        FfiConverterOptionalInt.write(value.`versionCode`, buf)
    }
}

/**
 * Both fields are optional strings, so swapping them would still decode: buildVersion comes first.
 */
public object FfiConverterTypeApplicationApplePlatform: FfiConverterRustBuffer<ApplicationApplePlatform> {
    override fun read(buf: ByteBuffer): ApplicationApplePlatform {
        return ApplicationApplePlatform(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ApplicationApplePlatform) = (
            FfiConverterOptionalString.allocationSize(value.`buildVersion`)
            + FfiConverterOptionalString.allocationSize(value.`bundleId`)
    )

    override fun write(value: ApplicationApplePlatform, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`buildVersion`, buf)
        FfiConverterOptionalString.write(value.`bundleId`, buf)
    }
}
