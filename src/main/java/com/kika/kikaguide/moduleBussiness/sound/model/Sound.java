package com.kika.kikaguide.moduleBussiness.sound.model;

import java.util.ArrayList;

/** A keyboard sound; type 1 is built in, 5 a server pack to download, 100 the "add" entry. */
public class Sound {
    public String key;
    public String name;
    public String pkgName;
    public int type;
    public int vip_status;
    public String icon;
    public String preview;
    public String download_url;
    /** The server's answer is a Sound holding the list. */
    public ArrayList<Sound> sound_list;
    public transient boolean isDownloading;
    public transient int progress;
}
