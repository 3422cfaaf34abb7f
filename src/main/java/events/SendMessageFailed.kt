/*
 * Chat event that carries the throwable that made a message send fail.
 */
package events

@Poko
class SendMessageFailed(val cause: Throwable): ChatEvent()
