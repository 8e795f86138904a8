/*
 * Glide module that routes Glide's URL image loading through a custom OkHttp client. The client
 * retries failed connections, allows 15 seconds to connect and 60 seconds per read, and takes its
 * hostname verifier from SslHelper.
 */
package module.speed.cleaner.util.img;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import pribrowser.SslHelper;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

  /**
   * 这里可以替换Glide默认的组件
   */
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    // 修改一下超时时长，证书校验使用系统默认的信任库。

    OkHttpClient client = new OkHttpClient.Builder()
        .retryOnConnectionFailure(true)
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .hostnameVerifier(SslHelper.getHostnameVerifier())
        .build();
    // Replacing the GlideUrl to InputStream loader, rather than adding another, means every URL
    // load by Glide in the app uses this client and its timeouts.
    registry.replace(GlideUrl.class, InputStream.class,
        new OkHttpUrlLoader.Factory(client));
  }
}
