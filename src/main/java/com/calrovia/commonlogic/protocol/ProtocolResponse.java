/*
 * An ErrorInfo for protocol replies; it can carry a DefaultProtocolResponse detail, which toString
 * appends when present.
 */
package com.calrovia.commonlogic.protocol;

import android.app.Application;

import com.calrovia.commonlogic.R;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.foundation.error.ErrorInfo;

public class ProtocolResponse extends ErrorInfo {
    protected DefaultProtocolResponse detail = null;

    public ProtocolResponse(int errorCode, String msg) {
        super(errorCode, msg);
    }

    @Override
    public String getMessage(){
        String m = super.getMessage();
        // A null message falls back to the protocol_parse_error resource string, which needs
        // ApplicationHolder to hold the Application.
        if(m == null){
            Application app = ApplicationHolder.getApplication();
            return app.getString(R.string.protocol_parse_error);
        }
        return m;
    }

    public String toString() {
        if(detail != null) {
            return String.format("%s, detail:{%s}", super.toString(), detail.toString());
        }
        return super.toString();
    }
}
