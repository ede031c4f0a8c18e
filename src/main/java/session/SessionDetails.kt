/*
 * Immutable value holder for one session: its id, the first session's id, the session index, and
 * the start time in microseconds. Equality, hashing and toString all cover the same four fields in
 * the same order.
 */
package session

class SessionDetails(sessionId: String, firstSessionId: String, sessionIndex: Int, sessionStartTimestampUs: Long) {
    val sessionId: String
    val sessionIndex: Int
    val firstSessionId: String
    val sessionStartTimestampUs: Long

    init {
        this.sessionId = sessionId
        this.sessionIndex = sessionIndex
        this.firstSessionId = firstSessionId
        this.sessionStartTimestampUs = sessionStartTimestampUs
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SessionDetails) {
            return false
        }
        if (sessionId != other.sessionId) {
            return false
        }
        if (firstSessionId != other.firstSessionId) {
            return false
        }
        if (sessionIndex != other.sessionIndex) {
            return false
        }
        return sessionStartTimestampUs == other.sessionStartTimestampUs
    }

    override fun hashCode(): Int {
        // Folds the four field hashes with multiplier 31 in the same field order that equals uses,
        // so equal instances always hash alike.
        return ((sessionId.hashCode() * 31 + firstSessionId.hashCode()) * 31 + sessionIndex.hashCode()) * 31 + sessionStartTimestampUs.hashCode()
    }

    override fun toString(): String {
        return "SessionDetails(sessionId=" + sessionId + ", firstSessionId=" + firstSessionId + ", sessionIndex=" + sessionIndex +
                ", sessionStartTimestampUs=" + sessionStartTimestampUs + ")"
    }
}
