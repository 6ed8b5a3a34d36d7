// Stand-in for the APM agent's text helper (com.networkbench.agent): the text of a value, null for
// none.
package com.networkbench.agent.impl.util;

public final class TextHelper {
    private TextHelper() {
    }

    public static String format(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
