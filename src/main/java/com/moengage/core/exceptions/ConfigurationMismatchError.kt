/*
 * An Error subclass whose constructors both keep only the detail message.
 */
package com.moengage.core.exceptions

public class ConfigurationMismatchError : Error {
    constructor(detailMessage: String) : super(detailMessage)
    constructor(detailMessage: String, flags: Int) : super(detailMessage)
}
