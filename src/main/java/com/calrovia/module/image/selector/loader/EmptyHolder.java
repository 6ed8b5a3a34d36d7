/*
 * Empty package-private class with no members.
 */
package com.calrovia.module.image.selector.loader;

class EmptyHolder {
}
