/*
 * Holds hardware details for a device; every field is nullable, so each one can be absent on its
 * own.
 */
package so.prelude.android.sdk

data class Hardware (
  val manufacturer: String?, 
  val model: String?, 
  val architecture: String?, 
  val cpuCount: Int?, 
  val cpuFrequency: Int?, 
  val memorySize: Long?, 
  val displayResolution: DisplayResolution?, 
  val displayScale: Float?, 
  val displayPhysicalResolution: DisplayResolution?, 
  val displayPhysicalScale: Float?
) {
  companion object
}
