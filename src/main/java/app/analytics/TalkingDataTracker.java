package app.analytics;

import com.blankj.utilcode.util.Utils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class TalkingDataTracker {

    /**
     *
     * @param eventId 事件名称
     * @param category 行为事件分类
     * @param label 参数值，以 category 为键放入参数表
     */
    public static void trackEvent(String eventId, String category, String label) {
        // The category serves as both the event label and the single map key, with label as its
        // value.
        Map<String, Object> map = new HashMap<>();
        map.put(category, label);
        TCAgent.onEvent(Utils.getApp(), eventId, category, map);
    }
}
