package module.speed.cleaner.util.img;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import pribrowser.ComponentRegistry;
import pribrowser.HttpClient;
import pribrowser.ImageModule;
import pribrowser.ImageModuleBase;
import pribrowser.ImageUrl;
import pribrowser.SslHelper;

@ImageModule
public class MyAppGlideModule extends ImageModuleBase {

  /**
   * 这里可以替换Glide默认的组件
   */
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull ComponentRegistry registry) {
    // 修改一下超时时长，证书校验使用系统默认的信任库。

    HttpClient client = new HttpClient.Builder()
        .retryOnConnectionFailure(true)
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .hostnameVerifier(SslHelper.getHostnameVerifier())
        .build();
    registry.replace(ImageUrl.class, InputStream.class,
        new NetworkUrlLoader.Factory(client));
  }
}
