package app.http.params;

import java.util.HashMap;

/** The query parameters of a deep link, by name. */
public class RequestParams extends HashMap<String, String> {
}
