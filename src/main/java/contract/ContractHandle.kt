package contract

import activity.result.contract.ResultContract

/** The contract of a launcher's activity call. */
abstract class ContractHandle : ResultContract<Any?, Any?>()
