package moe.welrolor

/** Hands an SDK instance's events (its logout) to the listeners registered for it; [instanceMeta] names the instance. */
class EventSender(@JvmField val instanceMeta: Any?) {
    /** The account the instance belongs to: the account of the instance's id. */
    @JvmField
    val accountMeta: Any? = if (instanceMeta is instance.AppConfig) AccountMeta(instanceMeta.instanceId) else instanceMeta
}
