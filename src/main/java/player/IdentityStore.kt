package player

/** Names the instance's user to the backend: its unique id, or else this device's id. */
class IdentityStore(private val userStore: UserStore) {
    fun getIdentifier(): String = userStore.getCurrentUserId() ?: userStore.getDeviceId()
}
