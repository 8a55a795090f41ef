/*
 * Immutable set of share values for a face-text share: the activity, the text, a type fixed to
 * textface and a fixed share image resource.
 */
package app.util2;

import android.app.Activity;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.theme.list.ShareAdapter;

 public final class FaceTextShareParams implements ShareAdapter.ShareCallback {

        public final Activity activity;

        public final int imageRes;

        public final String type = "textface";

        public final String text;

        public FaceTextShareParams(Activity activity, String text) {
            this.activity = activity;
            this.text = text;
            this.imageRes = R.drawable.img_share_facetext;
        }
    }
