package so.prelude.android.sdk

import java.nio.ByteBuffer
import java.time.Instant

/**
 * One converter per type, so each type's byte layout is written once and composed by the
 * converters of the types that contain it. read, write and allocationSize must agree.
 */
interface FfiConverterRustBuffer<KotlinType> {
    fun read(buf: ByteBuffer): KotlinType

    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)
}

/**
 * Four bytes, big-endian as ByteBuffer writes them.
 */
public object FfiConverterInt: FfiConverterRustBuffer<Int> {
    override fun read(buf: ByteBuffer) = buf.getInt()

    override fun allocationSize(value: Int) = 4UL

    override fun write(value: Int, buf: ByteBuffer) {
        buf.putInt(value)
    }
}

/**
 * Eight bytes, big-endian as ByteBuffer writes them.
 */
public object FfiConverterLong: FfiConverterRustBuffer<Long> {
    override fun read(buf: ByteBuffer) = buf.getLong()

    override fun allocationSize(value: Long) = 8UL

    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}

/**
 * Four bytes, big-endian as ByteBuffer writes them.
 */
public object FfiConverterFloat: FfiConverterRustBuffer<Float> {
    override fun read(buf: ByteBuffer) = buf.getFloat()

    override fun allocationSize(value: Float) = 4UL

    override fun write(value: Float, buf: ByteBuffer) {
        buf.putFloat(value)
    }
}

/**
 * One byte, 0 for false and 1 for true.
 */
public object FfiConverterBoolean: FfiConverterRustBuffer<Boolean> {
    override fun read(buf: ByteBuffer) = buf.get().toInt() != 0

    override fun allocationSize(value: Boolean) = 1UL

    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(if (value) 1 else 0)
    }
}

/**
 * The Int byte count comes first, so the reader knows how many UTF-8 bytes follow.
 */
public object FfiConverterString: FfiConverterRustBuffer<String> {
    override fun read(buf: ByteBuffer): String {
        val bytes = ByteArray(buf.getInt())
        buf.get(bytes)
        return bytes.toString(Charsets.UTF_8)
    }

    override fun allocationSize(value: String) = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

/**
 * Epoch seconds as a Long, then the nanoseconds as an Int, so no precision is lost.
 */
public object FfiConverterTimestamp: FfiConverterRustBuffer<Instant> {
    override fun read(buf: ByteBuffer): Instant = Instant.ofEpochSecond(buf.getLong(), buf.getInt().toLong())

    override fun allocationSize(value: Instant) = 12UL

    override fun write(value: Instant, buf: ByteBuffer) {
        buf.putLong(value.epochSecond)
        buf.putInt(value.nano)
    }
}

/**
 * The Int item count comes first, then each item in order.
 */
public object FfiConverterSequenceString: FfiConverterRustBuffer<List<String>> {
    override fun read(buf: ByteBuffer) = List(buf.getInt()) { FfiConverterString.read(buf) }

    override fun allocationSize(value: List<String>) =
        4UL + value.sumOf { FfiConverterString.allocationSize(it) }

    override fun write(value: List<String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { FfiConverterString.write(it, buf) }
    }
}
