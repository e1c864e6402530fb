package so.prelude.android.sdk

import java.nio.ByteBuffer
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FfiConverterTypeSignalsTest {
    private fun roundTrip(signals: Signals) {
        val buf = ByteBuffer.allocate(1024)
        FfiConverterTypeSignals.write(signals, buf)
        assertEquals(buf.position().toULong(), FfiConverterTypeSignals.allocationSize(signals))
        buf.flip()
        assertEquals(signals, FfiConverterTypeSignals.read(buf))
        assertEquals(0, buf.remaining())
    }

    @Test
    fun signalsSurviveWriteThenRead() {
        val nulls = Device(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
        roundTrip(
            Signals(
                "dispatch-é",
                Instant.ofEpochSecond(1_700_000_000, 123_456_789),
                Application("App", "1.2", ApplicationPlatform.Android(ApplicationAndroidPlatform("so.app", 7))),
                Device(
                    Platform.ANDROID, Instant.ofEpochSecond(-5, 1), "host", "6.1", "AP1A", "15", "Linux", "Android",
                    "35", "vendor", "Pixel", "en-US", listOf("en-US", "fr-FR"), "Europe/Paris", 0.5f,
                    BatteryState.CHARGING, "digest", false,
                ),
                Hardware(
                    "Google", "Pixel", "arm64-v8a", 8, 2400, 8_000_000_000L, DisplayResolution(411, 914), 2.625f,
                    DisplayResolution(1080, 2400), 2.7f,
                ),
                Network(true, listOf("LTE")),
            )
        )
        roundTrip(
            Signals(
                "", Instant.EPOCH, Application(null, null, ApplicationPlatform.Apple(ApplicationApplePlatform("1", null))),
                nulls, Hardware(null, null, null, null, null, null, null, null, null, null), Network(null, emptyList()),
            )
        )
    }

    @Test
    fun applicationPlatformTagsFollowDeclarationOrder() {
        val buf = ByteBuffer.allocate(64)
        FfiConverterTypeApplicationPlatform.write(ApplicationPlatform.Android(ApplicationAndroidPlatform("so.app", 7)), buf)
        assertEquals(2, buf.getInt(0))
    }

    @Test
    fun badTagsThrow() {
        val badBatteryState = ByteBuffer.allocate(4).putInt(BatteryState.values().size + 1).flip()
        assertEquals(
            "invalid enum value, something is very wrong!!",
            assertThrows(RuntimeException::class.java) { FfiConverterTypeBatteryState.read(badBatteryState) }.message,
        )
        val badPlatform = ByteBuffer.allocate(4).putInt(3).flip()
        assertThrows(RuntimeException::class.java) { FfiConverterTypeApplicationPlatform.read(badPlatform) }
    }
}
