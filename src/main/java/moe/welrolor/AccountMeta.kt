package moe.welrolor

// Represents Account meta.
data class AccountMeta(val appId: String)
