// Stand-in for the APM agent's record of one network request (com.networkbench.agent): its source
// value and the formatted text made from it.
package com.networkbench.agent.impl.data.entity;

public class NetworkRequestData {
    private final Object sourceValue;
    private String formattedValue;

    public NetworkRequestData(Object sourceValue) {
        this.sourceValue = sourceValue;
    }

    public Object getSourceValue() {
        return sourceValue;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }
}
