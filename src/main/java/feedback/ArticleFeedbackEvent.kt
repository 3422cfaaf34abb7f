package feedback

/** What the reader reported on an article's feedback prompt (a type only here). */
class ArticleFeedbackEvent
