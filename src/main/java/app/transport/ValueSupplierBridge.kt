/*
 * Aliases supply.ValueSupplier under a name local to this package.
 */
package app.transport

typealias ValueSupplierBridge = supply.ValueSupplier
