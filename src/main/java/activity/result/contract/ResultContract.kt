package activity.result.contract

import androidx.activity.result.contract.ActivityResultContract

/** An activity call's contract: the intent it makes from an input and the output it parses. */
abstract class ResultContract<I, O> : ActivityResultContract<I, O>()
