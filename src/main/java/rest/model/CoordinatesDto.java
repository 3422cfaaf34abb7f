/*
 * Holds a latitude and longitude pair built by serialization. Both fields are required, and the
 * constructor throws kotlinx.serialization's missing-field exception unless both bits of seen0 are
 * set. equals compares the two fields with Double.compare, hashCode combines them with the usual
 * 31 multiplier, and toString labels the second field "long".
 */
package rest.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class CoordinatesDto {
    public static final CoordinatesDtoCompanion Companion = new CoordinatesDtoCompanion();
    public final double lat;
    public final double lng;

    public CoordinatesDto(int seen0, double lat, double lng) {
        // both fields are required: bits 0 and 1 of seen0 must be set
        if (3 == (seen0 & 3)) {
            this.lat = lat;
            this.lng = lng;
            return;
        }
        // For example, seen0 = 1 gives 1 & 3 = 1, which is not 3, so this throws for the missing
        // lng.
        PluginExceptionsKt.throwMissingFieldException(seen0, 3, CoordinatesDtoSerializer.INSTANCE.getDescriptor());
        // Ends this path for the compiler so the final fields need no assignment here. If reached,
        // throwing null raises a NullPointerException.
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CoordinatesDto)) {
            return false;
        }
        CoordinatesDto coordinatesDto = (CoordinatesDto) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        return Double.compare(this.lat, coordinatesDto.lat) == 0 && Double.compare(this.lng, coordinatesDto.lng) == 0;
    }

    @Override
    public final int hashCode() {
        int latHash = Double.hashCode(this.lat);
        double longitude = this.lng;
        // The result is 31 * hash(lat) + hash(lng), so swapping lat and lng generally changes the
        // hash.
        return Double.hashCode(longitude) + (latHash * 31);
    }

    @Override
    public final String toString() {
        return "CoordinatesDto(lat=" + this.lat + ", long=" + this.lng + ")";
    }
}
