package app.midavik

import com.moengage.inapp.internal.model.enums.EvaluationStatusCode

/**
 * Data holder for frequency capping evaluation status.
 *
 * This class contains the frequency statistics and the evaluation status code.
 *
 * @property frequencyData The frequency statistics, if any.
 * @property evaluationStatusCode The status code indicating the result of the evaluation.
 */
internal data class FrequencyCappingEvaluationStatus(
  val frequencyData: FrequencyStats?,
  val evaluationStatusCode: EvaluationStatusCode,
)
