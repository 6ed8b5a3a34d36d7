/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calrovia.lsdoctor.ui.adapter.chat;

class MessageTypeMap {

}
