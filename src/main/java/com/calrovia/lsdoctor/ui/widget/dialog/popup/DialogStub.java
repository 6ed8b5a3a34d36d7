/*
 * Empty package-private class with no fields or methods.
 */
package com.calrovia.lsdoctor.ui.widget.dialog.popup;

class DialogStub {
}
