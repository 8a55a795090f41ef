package com.bralerix.model.keyboard;

import java.util.List;

/** Remote config of the search domains the keyboard offers, by default and by matched view. */
public class ConfigDomains {
    public ViewDomains defaultViewDomains;
    /**
     * Used for views the config matches; defaultViewDomains covers all other views.
     */
    public ViewDomains matchViewDomains;

    public static class ViewDomains {
        public List<Domain> domains;
        public int position;
    }

    public static class Domain {
        public String domainName;
        public String domainUrl;
        public String sourceUrl;
    }
}
