package com.bralerix.zallerio.model;

import java.util.List;

/** The server's cool font list. */
public class ZalleRioEntity {
    /**
     * Null unless filled in, since nothing here gives it a default.
     */
    public List<ZalleRioResouce> list;
}
