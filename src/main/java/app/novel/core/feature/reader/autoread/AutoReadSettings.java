package app.novel.core.feature.reader.autoread;

import com.zalratec.app.base.util.SpUtils;

/** The auto-read scroll speed the reader keeps between books (the speed seek bar's progress). */
public class AutoReadSettings {
    private static final AutoReadSettings INSTANCE = new AutoReadSettings();

    public static AutoReadSettings getInstance() {
        return INSTANCE;
    }

    public int getSpeed() {
        return SpUtils.getInt("auto_read_speed", 1);
    }

    public void setSpeed(int speed) {
        SpUtils.put("auto_read_speed", speed);
    }
}
