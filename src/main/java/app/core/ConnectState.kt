package app.core

/**
 * The tunnel's state as the connection reports it; the ordinal is what the service's getState
 * returns.
 */
enum class ConnectState {
    Idle,
    Connecting,
    Connected,
    Stopping,
    Stopped
}
