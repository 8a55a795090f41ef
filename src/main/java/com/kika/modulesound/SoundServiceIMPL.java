package com.kika.modulesound;

import com.kika.kikaguide.moduleBussiness.sound.SoundService;

public final class SoundServiceIMPL implements SoundService {
    public String[] fileNames = new String[0];

    @Override
    public void setFileNames(String[] fileNames) {
        this.fileNames = fileNames;
    }
}
