/*
 * Supplies sounds from two places: a fixed local pair built in code, and a server list fetched
 * with an asynchronous call. Every item in the server list is tagged type 5 before the callback
 * gets it. setFileNames only stores the names.
 */
package com.kika.modulesound;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.util.ArrayList;

import callbacks.SoundLoadCallback;
import io.reactivex.disposables.Disposables;
import retrofit2.Call;
import retrofit2.Response;

public final class SoundServiceIMPL implements SoundService {
    public String[] fileNames = new String[0];

    @Override
    public void setFileNames(String[] fileNames) {
        this.fileNames = fileNames;
    }

    /** The sounds the keyboard has built in: off and the default click. */
    @Override
    public ArrayList<Sound> querySoundsFromLocal() {
        ArrayList<Sound> list = new ArrayList<>();
        // Each entry is a display name and an icon resource name; the name also fills pkgName.
        String[][] sounds = {{"Sound Off", "ic_sound_off"}, {"Default", "ic_sound_default"}};
        for (String[] item : sounds) {
            Sound sound = new Sound();
            sound.name = item[0];
            sound.pkgName = item[0];
            sound.icon = item[1];
            // Type 1 marks these as built-in sounds.
            sound.type = 1;
            list.add(sound);
        }
        return list;
    }

    @Override
    public void querySoundsFromServer(SoundLoadCallback callback) {
        Call<ResultData<Sound>> call = RequestManager.getInstance().getApi().fetchSounds();
        // The callback gets a disposable before the request is queued, so disposing it cancels the
        // network call.
        callback.onSubscribe(Disposables.fromAction(call::cancel));
        call.enqueue(new RequestManager.Callback<ResultData<Sound>>() {
            @Override
            public void onSuccess(Response<ResultData<Sound>> response, ResultData<Sound> result) {
                Sound sound = result.data;
                if (sound != null && sound.sound_list != null) {
                    for (Sound item : sound.sound_list) {
                        // Tags every server item as a downloadable pack before the caller sees it.
                        item.type = 5;
                    }
                }
                // Null data or a null list is still passed on as success. onComplete follows only
                // on success, and a failure arrives as an exception carrying the message.
                callback.onSuccess(sound);
                callback.onComplete();
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
                callback.onError(new Exception(message));
            }
        });
    }
}
