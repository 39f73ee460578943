package com.dalberen.fiction.base_dranonex.web2App.bean;

import java.util.List;

/**
 * Request body of the web-to-app lookup: the encrypted device fingerprints to match.
 */
public class Web2AppUuid {
    private List<String> uuidList;

    public Web2AppUuid(List<String> uuidList) {
        this.uuidList = uuidList;
    }
}
