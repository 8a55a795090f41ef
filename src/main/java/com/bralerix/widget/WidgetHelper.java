/*
 * Holds no members, and being final it cannot be subclassed.
 */
package com.bralerix.widget;

public final class WidgetHelper {
}
