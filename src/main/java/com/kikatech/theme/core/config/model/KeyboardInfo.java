/*
 * A plain data holder with one public package-name string field.
 */
package com.kikatech.theme.core.config.model;

public class KeyboardInfo {
    public String appPkgName;
}
