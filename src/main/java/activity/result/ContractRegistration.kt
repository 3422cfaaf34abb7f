package activity.result

import activity.result.contract.ResultContract

/**
 * Pairs a result contract with the callback that receives its result.
 *
 * @param contract The [ResultContract] defining the input and output types for the call.
 * @param callback The [ResultSink] to which the result of the call will be delivered.
 *
 * @see ResultSink
 */
class ContractRegistration(val contract: ResultContract<*, *>, val callback: ResultSink)
