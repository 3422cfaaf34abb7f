package listener

import moe.welrolor.MoERequestFailure

/** The app's listener for a request made on its behalf, such as a push token's registration. */
interface RequestListener {
    fun onFailure(failure: MoERequestFailure)

    fun onError(throwable: Throwable)
}
