package f.h.a.e.account;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The payment channels the app can use, and the last payment configuration the server sent. */
public class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();

    public final String PRIMEVAL = "Primeval";
    public final String OFFICIAL = "Official";
    public final String PATRICK = "Patrick";
    public final String SPONGEBOB = "SpongeBob";
    public final String BESTDEAL = "BestDeal";
    public final String ADYEN = "Adyen";
    public BikiniBottomBean bikiniBottom;

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    /** Keeps the configuration and returns its channels that the app knows, in the server's order. */
    public List<BikiniBottomBean.Third> getPayChannels(BikiniBottomBean config) {
        bikiniBottom = config;
        List<String> known = Arrays.asList(PRIMEVAL, OFFICIAL, PATRICK, SPONGEBOB, BESTDEAL, ADYEN);
        List<BikiniBottomBean.Third> channels = new ArrayList<>();
        if (config != null && config.getThird() != null) {
            for (BikiniBottomBean.Third third : config.getThird()) {
                if (known.contains(third.getPayName())) {
                    channels.add(third);
                }
            }
        }
        return channels;
    }

    public String toJson(BikiniBottomBean config) {
        return new Gson().toJson(config);
    }
}
