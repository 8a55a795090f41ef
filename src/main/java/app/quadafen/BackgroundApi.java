package app.quadafen;

import com.bralerix.model.app.ResultData;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.tortaren.model.BackgroundList;

import ql.b;

import tl.f;

public interface BackgroundApi {
    /**
     * The path has no leading slash, so it resolves against the base URL's own path.
     */
    @f("v1/customTheme/backgroundList")
    b<ResultData<BackgroundList<BackgroundGroup>>> fetchBackgroundList();
}
