/*
 * Subclass that adds nothing to the inherited WXEntryActivity.
 */
package com.calrovia.lsdoctor.dev.wxapi;

public class WXEntryActivity extends com.calrovia.lsdoctor.wxapi.WXEntryActivity {
}
