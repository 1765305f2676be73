package com.elranix.nursingstaffs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's saved mock exam configs; configJson is the simulationExamJson sent to getTests.
 */
public class ConfigBean {
    private List<ArrConfigsBean> arrConfigs;

    public List<ArrConfigsBean> getArrConfigs() { return arrConfigs; }

    public static class ArrConfigsBean implements Serializable {
        private String configJson;

        public String getConfigJson() { return configJson; }
    }
}
