/*
 * Contract for a sound module: it takes file names, returns sounds it lists locally, and fetches
 * more from the server through a callback.
 */
package com.kika.kikaguide.moduleBussiness.sound;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.util.ArrayList;

import callbacks.SoundLoadCallback;

public interface SoundService {
    void setFileNames(String[] fileNames);

    ArrayList<Sound> querySoundsFromLocal();

    void querySoundsFromServer(SoundLoadCallback callback);
}
