package samples

/** Hears that a sample queue's upstream format changed. */
interface FormatChangeListener {
    fun onFormatChanged()
}
