package printing

/** Renders a print [job]'s HTML into its document; its errors are sent back on the job's channel. */
class HtmlRenderer(@JvmField val job: PrintJob)
