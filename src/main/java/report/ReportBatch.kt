package report

/** One batch of tracked data points and device attributes, as it is stored and then sent: the SDK's report. */
internal typealias ReportBatch = app.models.serializers.ReportPayload
