package work

import app.storage.DiskStore
import java.io.File

/** A disk cache kept in [directory]. */
class FileDiskStore(val directory: File) : DiskStore
