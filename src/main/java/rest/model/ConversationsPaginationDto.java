/*
 * Serializable model with a single boolean, hasMore. The constructor reads a seen0 bitmask and
 * uses false when the field was absent. equals, hashCode and toString depend only on hasMore, so
 * two instances with the same flag are equal and hash alike.
 */
package rest.model;

import helpers.HashUtils;

@kotlinx.serialization.Serializable
public final class ConversationsPaginationDto {
    public static final ConversationsPaginationDtoCompanion Companion = new ConversationsPaginationDtoCompanion();
    public final boolean hasMore;

    public ConversationsPaginationDto(int seen0, boolean hasMore) {
        // bit 0 of seen0 tells whether hasMore was present; it defaults to false
        if ((seen0 & 1) == 0) {
            // For example, seen0 = 2 has bit 0 clear, so a passed-in true is replaced by false.
            hasMore = false;
        }
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationsPaginationDto)) {
            return false;
        }
        return this.hasMore == ((ConversationsPaginationDto) other).hasMore;
    }

    @Override
    public final int hashCode() {
        // This hash is consistent with equals, because both depend on hasMore alone.
        return Boolean.hashCode(this.hasMore);
    }

    @Override
    public final String toString() {
        return HashUtils.appendAndClose(new StringBuilder("ConversationsPaginationDto(hasMore="), this.hasMore, ')');
    }
}
