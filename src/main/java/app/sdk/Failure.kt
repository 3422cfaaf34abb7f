/*
 * A failed request: its reason code, a message, and the exception that caused it, if any.
 */
package app.sdk

import com.bumptech.glide.c_2
import com.moengage.core.model.RequestFailureReasonCode

internal data class Failure(
  private val requestFailureReasonCode: RequestFailureReasonCode,
  internal val message: String,
  internal val exception: Throwable?,
) : c_2()
