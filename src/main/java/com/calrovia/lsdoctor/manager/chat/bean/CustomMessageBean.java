/*
 * Base for custom message payloads, holding a public int actionType; subclasses add a data field.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.network.base.JsonSerializable;

public class CustomMessageBean implements JsonSerializable{
    public int actionType;
}
