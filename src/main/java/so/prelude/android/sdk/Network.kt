/*
 * Holds cellular network details, where both fields may be null.
 */
package so.prelude.android.sdk

data class Network (
  val cellularData: Boolean?, 
  val cellularTechnologies: List<String>?
) {
  companion object
}
