/*
 * Fieldless type for responses whose data part the caller does not read.
 */
package com.bralerix.model;

public class Empty {
}
