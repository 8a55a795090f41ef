// Part of the small replacement of yqritc's ScalableVideoView: how the video fills the view.
package com.yqritc.scalablevideoview;

public enum ScalableType {
    /**
     * Only FIT_XY; the library's enum has many more scale types.
     */
    FIT_XY
}
