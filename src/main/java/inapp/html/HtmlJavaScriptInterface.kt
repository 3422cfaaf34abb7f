package inapp.html

/** The object an HTML in-app's page reaches, under the name TaskRunner uses. */
typealias HtmlJavaScriptInterface = app.inapp.html.web.HtmlJavaScriptInterface
