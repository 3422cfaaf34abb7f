/*
 * Returns the shared generated ErrorDataGenerated KSerializer instance on request.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class ErrorDataSerializer {

    public final KSerializer serializer() {
        return ErrorDataGenerated.INSTANCE;
    }
}
