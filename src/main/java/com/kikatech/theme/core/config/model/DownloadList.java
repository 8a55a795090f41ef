package com.kikatech.theme.core.config.model;

import java.util.List;

/** The server's download ranking: keyboards by install count. */
public class DownloadList {
    /**
     * Null until assigned; no list is made here.
     */
    public List<KeyboardInfo> downloadList;
}
