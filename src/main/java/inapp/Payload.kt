package inapp

/** What a dispatch to a repository carries (ExtractorFactory's kinds 8 to 10); the callers only hand it on. */
interface Payload
