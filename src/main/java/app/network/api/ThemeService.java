package app.network.api;

import com.kikatech.theme.core.config.model.DownloadList;
import com.bralerix.data.model.ThemeList;
import com.bralerix.plugin.request.model.ResultData;

import ql.b;

import tl.f;
import tl.s_2;
import tl.t_2;

/**
 * Method names the category and server download ranking; pageSize is fixed at 100 in the path.
 */
public interface ThemeService {

    @f("categories/{key}/themesByPage?pageSize=100")
    b<ResultData<ThemeList>> fetchThemesByCategory(@s_2("key") String category);

    @f("apps/downloadSort")
    b<ResultData<DownloadList>> fetchDownloadSort(@t_2("country") String country, @t_2("appPkgName") String pkgName);
}
