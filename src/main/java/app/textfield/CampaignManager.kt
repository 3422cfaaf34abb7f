package app.textfield

/**
 * What a select field reports: a change of its focus, the keyboard's action and the option chosen;
 * [selected] is the option chosen last (null before any choice).
 */
class CampaignManager(
    val onFocusChanged: (Boolean) -> Unit = {},
    val onImeAction: () -> Unit = {},
    val onOptionSelected: (DropdownState.Option) -> Unit = {},
) {
    var selected: DropdownState.Option? = null
}
