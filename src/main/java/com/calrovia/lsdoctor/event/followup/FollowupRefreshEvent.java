/*
 * Event with no fields, so its arrival alone signals a follow-up refresh.
 */
package com.calrovia.lsdoctor.event.followup;

public class FollowupRefreshEvent {
}
