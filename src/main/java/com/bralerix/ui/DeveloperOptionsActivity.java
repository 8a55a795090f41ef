package com.bralerix.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;
import utils.DeviceInfo;

/** Reached from the about screen once developer options are on: shows the ids and device facts support asks for. */
public class DeveloperOptionsActivity extends AppCompatActivity {
    public static final String TAG = "DeveloperOptions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        // The text is selectable so the ids can be copied out.
        info.setTextIsSelectable(true);
        // The text is built once at creation and does not refresh while the page is open.
        info.setText("DeviceUID = " + AppConfig.getDeviceUid() + "\nChannel = " + AppConfig.channel + "\n" + DeviceInfo.getSummary());
        setContentView(info);
    }
}
