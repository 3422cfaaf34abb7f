package articles

/** What the article view shows; its rendering updates hand it on unchanged (a type only here). */
class ArticleRendering
