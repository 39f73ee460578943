/*
 * Process-wide singleton holding one pending deep-link URL, which one caller sets and another
 * consumes.
 */
package com.dalberen.fiction.base_dranonex.web2App;

public class DeepLinkProvider {
    private static final String TAG = "DeepLinkProvider";

    private static final DeepLinkProvider INSTANCE = new DeepLinkProvider();
    private String DataUrl = "";

    private DeepLinkProvider() {
    }

    public static DeepLinkProvider get() {
        return INSTANCE;
    }

    /**
     * Read-and-clear: once a value is returned, later calls return an empty string until
     * setDataUrl is called again.
     */
    public String getDataUrl() {
        String dataUrl = DataUrl;
        DataUrl = "";
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }
}
