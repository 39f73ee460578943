/*
 * Holds a method name, a single parameter string, a callback string and a string-to-string params
 * map in public fields; toString prints the first three and leaves out params.
 */
package app.event.method;

import java.util.Map;

/**
 * 通信实体类
 */

public class MethodEvent {
    public String methodName;
    public String methodParam;
    public String callback;
    public Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "MethodEvent{" +
                "methodName='" + methodName + '\'' +
                ", methodParam='" + methodParam + '\'' +
                ", callback='" + callback + '\'' +
                '}';
    }
}
