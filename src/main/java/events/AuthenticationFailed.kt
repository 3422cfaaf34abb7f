/*
 * Chat event that carries the throwable of a failed authentication.
 */
package events

@Poko
class AuthenticationFailed(val error: Throwable): ChatEvent()
