// Stand-in for the base library's config, which can't be had: its more-apps list.
package com.huyanh.base.entity;

import java.util.ArrayList;
import java.util.List;

public class BaseConfig {
    private List<more_apps> more_apps = new ArrayList<>();

    public List<more_apps> getMore_apps() {
        return more_apps;
    }

    public static class more_apps {
        public String name;
        public String package_name;
    }
}
