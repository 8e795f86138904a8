/*
 * Checks two news models: a Thumbnail written to a Parcel and read back through CREATOR is equal
 * to the original but a separate object, and UserSession's setter changes the instance in place,
 * with equality following the session value.
 */
package com.evnovel.news.moudle.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void thumbnailIsReadBackEqualFromAParcel() {
        Thumbnail thumbnail = new Thumbnail("https://example.com/a.png", "640", "480");
        Parcel parcel = Parcel.obtain();
        thumbnail.writeToParcel(parcel, 0);
        // The read position must go back to 0 after writing, or createFromParcel would start after
        // the written data.
        parcel.setDataPosition(0);
        Thumbnail back = Thumbnail.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(thumbnail, back);
        // Equality must come from the fields, because the object read back is a new instance.
        assertNotSame(thumbnail, back);
    }

    @Test
    public void everyHolderOfASessionSeesItsReassignment() {
        UserSession session = new UserSession("first");
        // holder points to the same object, so setSession on session is seen through it.
        UserSession holder = session;
        session.setSession("second");
        assertEquals("second", holder.getSession());
        // A fresh UserSession with the same value counts as equal.
        assertEquals(new UserSession("second"), session);
    }
}
