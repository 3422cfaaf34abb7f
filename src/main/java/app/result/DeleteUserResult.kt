package app.result

import moe.welrolor.AccountMeta

/** Whether the user of the account [accountMeta] was deleted. */
data class DeleteUserResult(val accountMeta: AccountMeta, val isSuccess: Boolean)
