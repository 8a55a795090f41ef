package com.kika.kikaguide.moduleBussiness.sound;

public interface SoundService {
    void setFileNames(String[] fileNames);
}
