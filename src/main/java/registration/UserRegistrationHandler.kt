package registration

import android.content.Context
import app.sdk.SdkComponents

/** Handles the registration of the instance's user with the backend when user state is in use. */
class UserRegistrationHandler(val context: Context, val sdkInstance: SdkComponents)
