/*
 * Checks that equalsContent ignores the displayed flag but tells apart items whose URLs differ,
 * and returns false rather than throwing for a null argument. The item helper fills every other
 * field with fixed values, so only the URL varies between compared items.
 */
package module.speed.cleaner.entity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MediaNotifyItemEntityTest {

    private static MediaNotifyItemEntity item(String url) {
        MediaNotifyItemEntity entity = new MediaNotifyItemEntity();
        entity.setName("n");
        entity.setDescription("d");
        entity.setCover("c");
        entity.setDurationText("1:00");
        entity.setUrl(url);
        return entity;
    }

    @Test
    public void contentIsEqualWhateverTheDisplayedFlag() {
        MediaNotifyItemEntity shown = item("u");
        shown.setDisplayed(true);
        assertTrue(item("u").equalsContent(shown));
    }

    @Test
    public void anyDifferentFieldOrNoItemIsNotEqual() {
        assertFalse(item("u").equalsContent(item("v")));
        // A null URL on one side is unequal to "u", and a null item yields false.
        assertFalse(item("u").equalsContent(item(null)));
        assertFalse(item("u").equalsContent(null));
    }
}
