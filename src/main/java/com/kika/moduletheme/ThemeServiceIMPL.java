/*
 * An empty final class with no fields or methods.
 */
package com.kika.moduletheme;

public final class ThemeServiceIMPL {
}
