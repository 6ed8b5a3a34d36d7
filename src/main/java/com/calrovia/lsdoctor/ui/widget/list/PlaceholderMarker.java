/*
 * An empty package-private class with no members or behavior.
 */
package com.calrovia.lsdoctor.ui.widget.list;

class PlaceholderMarker {
}
