/*
 * Checks that both ad container views can be built from XML attributes and keep the android:id
 * given there. Robolectric supplies an Activity context and an attribute set holding only that id.
 */
package module.speed.cleaner.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pribrowser.R;

@RunWith(RobolectricTestRunner.class)
public class PbNativeViewsTest {
    @Test
    public void inflateFromXmlAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@+id/icon").build();
        assertEquals(R.id.icon, new PbNativeAdContainer(activity, attrs).getId());
        // The media view goes through its three-argument constructor, with 0 as the default style
        // attribute.
        assertEquals(R.id.icon, new PbNativeMediaView(activity, attrs, 0).getId());
    }
}
