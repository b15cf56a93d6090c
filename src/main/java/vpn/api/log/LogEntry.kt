package vpn.api.log

/**
 * One log line of a connection, stamped with the time it was made.
 */
data class LogEntry @JvmOverloads constructor(
    val timestamp: Long = System.currentTimeMillis(),
    val message: String
)
