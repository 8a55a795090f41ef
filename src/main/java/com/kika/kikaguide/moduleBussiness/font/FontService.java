/*
 * Contract for a font module whose only operation is taking a list of file names.
 */
package com.kika.kikaguide.moduleBussiness.font;

public interface FontService {
    void setFileNames(String[] fileNames);
}
