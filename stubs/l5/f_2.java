// Stands in for an obfuscated name of Retrofit's kotlinx-serialization converter (served) that R8
// moved into package l5: c makes the converter factory of a Json format for a media type.
package l5;

import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import retrofit2.Converter;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public final class f_2 {
    private f_2() {
    }

    public static Converter.Factory c(Json json, MediaType contentType) {
        return KotlinSerializationConverterFactory.create(json, contentType);
    }
}
