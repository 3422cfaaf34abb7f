@file:JvmName("SessionMapping")

package mapping

import session.ConnectionInput

/** A session as the REST body sends it: its payload with the socket and environment. */
fun ConnectionInput.SessionData.toRestPayload(socketId: String?, environment: String?): Map<String, Any?> =
    payload + mapOf("id" to id, "socketId" to socketId, "environment" to environment)
