// Stands in for coil's network observer type (coil is not served here): what watches the device's
// connectivity for an image loader. Callers only name the type.
package coil.network

interface NetworkObserver
