// Stands in for an obfuscated name of media3-extractor (served): an ExtractorsFactory whose
// extractors its implementations give as b(); createExtractors hands them on.
package H1

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory

interface s_2 : ExtractorsFactory {
    fun b(): Array<out p_2?>?

    override fun createExtractors(): Array<Extractor> = b()?.filterNotNull()?.toTypedArray() ?: emptyArray()
}
