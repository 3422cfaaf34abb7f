package text

/** A span that is deleted whole when a delete around the cursor reaches into it. */
interface DeletableSpan
