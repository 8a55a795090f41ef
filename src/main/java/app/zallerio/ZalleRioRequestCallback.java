/*
 * Passes the font list response to ZalleRioListFragment. A failure or an empty response shows only
 * the locally known non-default fonts; otherwise those are appended after the server list.
 */
package app.zallerio;

import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;

import app.lanberen.ZalleRioManager;
import retrofit2.Response;

public final class ZalleRioRequestCallback extends RequestManager.Callback {
    public final ZalleRioListFragment target;

    public ZalleRioRequestCallback(ZalleRioListFragment target) {
        this.target = target;
    }

    @Override
    public final void onError(RequestManager.Error error, String message) {
        target.setCoolFonts(ZalleRioManager.getInstance().getNonDefaultFonts());
    }

    @Override
    public final void onSuccess(Response response, Object o) {
        // Expects the payload to be a ResultData wrapping a ZalleRioEntity; any other type throws
        // ClassCastException.
        ResultData _data = (ResultData) o;
        ZalleRioEntity data = (ZalleRioEntity) _data.data;
        if (data == null || data.list == null || data.list.isEmpty()) {
            target.setCoolFonts(ZalleRioManager.getInstance().getNonDefaultFonts());
        } else {
            List<ZalleRioResouce> all = data.list;
            // Appends into the response's own list, so server fonts come first and local ones
            // follow.
            all.addAll(ZalleRioManager.getInstance().getNonDefaultFonts());
            target.setCoolFonts(all);
        }
    }
}
