/*
 * The key person part of a connection request, holding one nullable api string.
 */
package request

data class KeyPersonPayload(val api: String?)
