/*
 * Adds the "LSRET" key name and sends error messages through a switch on the error code whose only
 * branch returns the parent's message.
 */
package com.calrovia.businesslogic.base.protocol;

public abstract class BaseBusinessLogicResponse extends BaseLSJsonResponse {

	public static final String RET = "LSRET";

    @Override
    public String getErrorMsg() {
        int code = getErrorCode();
        switch (code){
            default:
                return super.getErrorMsg();
        }
		
    }
}
