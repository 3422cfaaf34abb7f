// Stands in for an obfuscated name of the Branch SDK (which no registry serves): the base of its
// background tasks, the platform's AsyncTask.
package io.branch.referral;

import android.os.AsyncTask;

public abstract class h_2 extends AsyncTask<Object, Void, Object> {
}
