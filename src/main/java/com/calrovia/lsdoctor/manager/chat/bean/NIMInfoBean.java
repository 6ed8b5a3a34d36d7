/*
 * Holds an account id and token in public fields; toString prints both as "accid:X,token:Y".
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class NIMInfoBean implements JsonSerializable{

    public String accid;

    public String token;

    @Override
    public String toString() {
        return "accid:" + accid + ",token:" + token;
    }
}
