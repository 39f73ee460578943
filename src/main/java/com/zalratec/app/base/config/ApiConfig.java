package com.zalratec.app.base.config;

import java.net.URI;

/**
 * Where the app talks to. The API base comes from the system property api.base.url, else the local
 * backend replacement; the H5 pages (routes after "#/") come from web.base.url, else the same base.
 */
public class ApiConfig {
    public static final String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:8089/");
    public static final String webUrl = System.getProperty("web.base.url", baseUrl);
    /** The host the H5 pages' cookies are written for. */
    public static final String cookieDomain = URI.create(webUrl).getHost();
}
