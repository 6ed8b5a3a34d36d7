/*
 * Runnable that ProtocolSimulator posts with a delay; when the handler runs it, the stored
 * simulated response goes through the owner's deliverResponse to the listener.
 */
package com.calrovia.commonlogic.protocolmanager;

import com.calrovia.commonlogic.protocolmanager.callback.ResultCallback;

class SimulateTask implements Runnable {

	final ProtocolSimulator mOwner;
    final BaseRequest mRequest;
    final String mResponseData;
    final ResultCallback mListener;
    
    SimulateTask(ProtocolSimulator owner, BaseRequest request,
    		String responseData,ResultCallback listener) {
        mOwner = owner;
        mRequest = request;
        mResponseData = responseData;
        mListener = listener;
    }

    @Override
    public void run() {
        mOwner.deliverResponse(mRequest, mResponseData, mListener);
    }
}
