/*
 * Plain holder for a file to upload, giving its location, name, size and MIME type; it is not
 * marked serializable.
 */
package rest.model

data class Upload(
  val uri: String,
  val name: String,
  val size: Long,
  val mimeType: String
)
