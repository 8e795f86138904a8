/*
 * Checks that the app's Glide setup loads GlideUrl models through an OkHttp loader whose client
 * has a 15-second connect timeout, a 60-second read timeout and the app's hostname verifier. The
 * client is read from the loader's private field by reflection, as the loader has no getter for
 * it.
 */
package module.speed.cleaner.util.img;

import static org.junit.Assert.*;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribrowser.SslHelper;

@RunWith(RobolectricTestRunner.class)
public class MyAppGlideModuleTest {
    @Test
    public void glideUrlsLoadThroughTheAppsClient() throws Exception {
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(RuntimeEnvironment.getApplication())
            .getRegistry().getModelLoaders(new GlideUrl("http://localhost/"));
        // Only the first loader is checked, so the app's loader must come before any default one
        // for the same model.
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);
        Field field = OkHttpUrlLoader.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(loaders.get(0));
        assertEquals(15_000, client.connectTimeoutMillis());
        assertEquals(60_000, client.readTimeoutMillis());
        // assertSame needs the very same verifier object, so getHostnameVerifier must hand out one
        // shared instance.
        assertSame(SslHelper.getHostnameVerifier(), client.hostnameVerifier());
    }
}
