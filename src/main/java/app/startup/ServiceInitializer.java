/*
 * Sets up the module service registry and the shared HTTP stack. It registers sound, font and
 * theme service classes under string keys unless they are already present, and gives the sound and
 * font services their cache file names. It then builds an OkHttp client and a Retrofit instance
 * and stores them on the ServiceLocator with a new empty cache map. AppContext must already hold a
 * context, since the cache directory and headers depend on it.
 */
package app.startup;

import android.content.Context;
import android.text.TextUtils;

import analytics3.AnalyticsTracker;

import app.locator.ServiceLocator;

import com.kika.kikaguide.moduleBussiness.font.FontService;
import com.kika.kikaguide.moduleBussiness.sound.SoundService;
import com.kika.modulefont.FontServiceIMPL;
import com.kika.modulesound.SoundServiceIMPL;
import com.kika.modulesystem.SystemContext;
import com.kika.moduletheme.ThemeServiceIMPL;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import network.RequestHeaderInterceptor;
import network.RequestLogTag;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import support.DefaultErrorHandler;

import app.files.FileUtils;

public final class ServiceInitializer {

   public static void initialize(Context context) {
      SystemContext.getInstance().init(context);
      // The containment checks let initialize run again without registering a key twice.
      if (!SystemContext.getInstance().containsService("kika_sound")) {
         SystemContext.getInstance().registeService("kika_sound", SoundServiceIMPL.class);
      }

      if (!SystemContext.getInstance().containsService("kika_font")) {
         SystemContext.getInstance().registeService("kika_font", FontServiceIMPL.class);
      }

      if (!SystemContext.getInstance().containsService("kika_theme")) {
         SystemContext.getInstance().registeService("kika_theme", ThemeServiceIMPL.class);
      }

      ((SoundService)SystemContext.getInstance().getSystemService("kika_sound")).setFileNames(new String[]{"sound_cache"});
      ((FontService)SystemContext.getInstance().getSystemService("kika_font")).setFileNames(new String[]{"font_cache"});
      String tag = RequestLogTag.TAG;
      ServiceLocator locator = ServiceLocator.getInstance();
      Context appContext = AppContext.getInstance().getContext();
      // Responses are cached on disk in the directory that FileUtils resolves for the name
      // request-cache.
      File cacheDir = FileUtils.getCacheDir(AppContext.getInstance().getContext(), "request-cache");
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
      // Interceptors run in the order added: first the analytics logging interceptor tagged
      // service_api, then the one that adds request headers.
      clientBuilder.addInterceptor(new AnalyticsTracker.LoggingInterceptor("service_api"));
      clientBuilder.addInterceptor(new RequestHeaderInterceptor(appContext));
      // 50 MB response cache
      clientBuilder.cache(new Cache(cacheDir, 52428800L));
      clientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
      clientBuilder.followRedirects(true);
      // RetrofitUrlManager returns a builder prepared for switching base URLs at runtime, and the
      // client must be built from this returned builder.
      clientBuilder = RetrofitUrlManager.getInstance().with(clientBuilder);
      OkHttpClient client = clientBuilder.build();
      if (!TextUtils.isEmpty("https://api.service.example/v1/")) {
         Retrofit.Builder builder = new Retrofit.Builder();
         builder.baseUrl("https://api.service.example/v1/");
         builder.client(client);
         builder.addConverterFactory(GsonConverterFactory.create());
         builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
         // The locator keeps the Retrofit instance as loader and starts a new empty cache map, so
         // each initialize call discards anything cached earlier.
         locator.loader = builder.build();
         locator.cache = new HashMap();

         try {
            // Without a global handler, RxJava sends undeliverable errors to the thread's uncaught
            // exception handler. A failure to install it is only printed.
            RxJavaPlugins.setErrorHandler(DefaultErrorHandler.INSTANCE);
         } catch (Exception e) {
            e.printStackTrace();
         }

      } else {
         throw new RuntimeException("baseUrl为空");
      }
   }
}
