// Stands in for an obfuscated name of androidx.activity's photo picker media types (served as
// ActivityResultContracts.PickVisualMedia.VisualMediaType): the type the picker is asked for.
package j;

public interface g_2 {
}
