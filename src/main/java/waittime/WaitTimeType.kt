package waittime

/** What the conversation screen tells about the wait for an agent: nothing, the queue position or the estimated wait. */
enum class WaitTimeType {
    NONE, QUEUE_POSITION, WAIT_TIME
}
