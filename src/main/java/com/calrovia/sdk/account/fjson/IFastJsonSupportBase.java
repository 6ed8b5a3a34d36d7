package com.calrovia.sdk.account.fjson;

/**
 * Marks an account SDK bean that fastjson maps to and from JSON by its getters and setters.
 */
public interface IFastJsonSupportBase {
}
