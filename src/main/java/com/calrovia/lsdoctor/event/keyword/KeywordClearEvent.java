/*
 * Event with no fields, so its arrival alone signals clearing the keyword.
 */
package com.calrovia.lsdoctor.event.keyword;

public class KeywordClearEvent {
}
