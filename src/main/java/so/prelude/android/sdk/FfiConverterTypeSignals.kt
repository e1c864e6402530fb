/*
 * Converts a Signals value to and from a byte buffer by passing each of its six fields to that
 * field's own converter in a fixed order: id, timestamp, application, device, hardware, network.
 * read, write and allocationSize must keep the same fields in the same order, or bytes would land
 * in the wrong field.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

object FfiConverterTypeSignals : FfiConverterRustBuffer<Signals> {
  override fun read(buf: ByteBuffer): Signals =
      Signals(
          FfiConverterString.read(buf),
          FfiConverterTimestamp.read(buf),
          FfiConverterTypeApplication.read(buf),
          FfiConverterTypeDevice.read(buf),
          FfiConverterTypeHardware.read(buf),
          FfiConverterTypeNetwork.read(buf),
      )

  /**
   * The size is the sum of the six field sizes, so the buffer holds exactly what write puts into
   * it.
   */
  override fun allocationSize(value: Signals): ULong =
      FfiConverterString.allocationSize(value.id) +
          FfiConverterTimestamp.allocationSize(value.timestamp) +
          FfiConverterTypeApplication.allocationSize(value.application) +
          FfiConverterTypeDevice.allocationSize(value.device) +
          FfiConverterTypeHardware.allocationSize(value.hardware) +
          FfiConverterTypeNetwork.allocationSize(value.network)

  override fun write(value: Signals, buf: ByteBuffer) {
    FfiConverterString.write(value.id, buf)
    FfiConverterTimestamp.write(value.timestamp, buf)
    FfiConverterTypeApplication.write(value.application, buf)
    FfiConverterTypeDevice.write(value.device, buf)
    FfiConverterTypeHardware.write(value.hardware, buf)
    FfiConverterTypeNetwork.write(value.network, buf)
  }
}
