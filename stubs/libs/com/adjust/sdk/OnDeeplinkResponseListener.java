// Small stand-in for the Adjust SDK v4 API, written for this build; not the library itself.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    /** Returns whether Adjust should open the deferred deep link itself. */
    boolean launchReceivedDeeplink(Uri deeplink);
}
