/*
 * Single-method contract through which DeepLinkRouter.invokeMethod hands web method calls to a
 * handler.
 */
package app.web.bridge;

import android.content.Context;

import java.util.Map;

public interface WebMethodHandler {
    void dispatch(Context ctx, String method, Map<String, String> params, Object... extras);
}
