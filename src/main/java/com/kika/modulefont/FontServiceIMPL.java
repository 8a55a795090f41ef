/*
 * Implements the font contract by storing the given file names, starting from an empty array
 * rather than null.
 */
package com.kika.modulefont;

import com.kika.kikaguide.moduleBussiness.font.FontService;

public final class FontServiceIMPL implements FontService {
    public String[] fileNames = new String[0];

    @Override
    public void setFileNames(String[] fileNames) {
        this.fileNames = fileNames;
    }
}
