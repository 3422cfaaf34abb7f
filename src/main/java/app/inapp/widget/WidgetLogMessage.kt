package app.inapp.widget

/** The rating widget's create() log ([RatingWidgetLog]), under the name the widget logs it by. */
typealias WidgetLogMessage = RatingWidgetLog
