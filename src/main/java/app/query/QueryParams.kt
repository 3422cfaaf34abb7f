package app.query

/** A query's projection, selection, order and limit: the holder of kind 4. */
typealias QueryParams = app.billing.BillingOverrideHolder
