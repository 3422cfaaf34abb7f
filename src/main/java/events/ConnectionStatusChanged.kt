/*
 * Chat event that wraps a connection status reported by the Zendesk SDK.
 */
package events

import zendesk.android.events.ConnectionStatus

@Poko
class ConnectionStatusChanged(val connectionStatus: ConnectionStatus): ChatEvent()
