package form

import app.textfield.FormResponseState
import com.segment.analytics.e_2

/** The rendering of an answered form: the state that FormResponseView draws. */
internal class FormResponse(val formState: FormResponseState) {
    /** From a form response builder (kind 2), whose target holds the state. */
    constructor(builder: e_2) : this(builder.target as FormResponseState)

    /** The empty state (no colours, no answers) as [update] changes it. */
    constructor(update: (FormResponseState) -> FormResponseState) :
        this(update(FormResponseState(0, 0, 0, emptyList())))
}
