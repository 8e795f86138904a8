/*
 * Exercises the notification level entity: Gson parsing of cloud levels, taking levels by type,
 * lowering levels while stamping show times and storing them in preferences, reading levels and
 * times back, and ordering LevelBean. Preference reads and writes go through AppGlobals.context,
 * so setUp points it at the Robolectric application before each test.
 */
package module.speed.cleaner.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pribrowser.AppGlobals;
import pribrowser.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class OutNotifyLevelEntityTest {

    @Before
    public void setUp() {
        // Has to be set before any entity call that touches SpUtils, or those calls have no
        // context.
        AppGlobals.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void cloudLevelsAreParsedAndTakenByType() {
        OutNotifyLevelEntity entity = new Gson().fromJson(
                "{\"data\":[{\"type\":\"other\",\"level\":1,\"lastTime\":4},{\"type\":\"\",\"level\":3}]}",
                OutNotifyLevelEntity.class);
        // lastTime is read as a long; the second entry has none.
        assertEquals(4L, entity.getData().get(0).getLastTime());

        entity.initDataByCloud(entity.getData());

        // The type names are hidden strings: all of them read as "", so a level typed "" is taken by the
        // first branch (weather) and any other type name matches none.
        assertEquals(3, entity.getWeatherLevel());
        // Weather takes 3 from the entry typed "", while battery and clean stay at 6 and 10
        // because no entry reached them, and the level-1 entry lands nowhere.
        assertEquals(6, entity.getBatteryLevel());
        assertEquals(10, entity.getCleanLevel());
    }

    @Test
    public void reduceLowersStampsAndStoresTheLevel() {
        OutNotifyLevelEntity entity = new OutNotifyLevelEntity();
        long before = System.currentTimeMillis();

        entity.reduceBatteryLevel();
        entity.reduceNewsLevel();

        // Each reduce lowers its level by one, battery going from its default 6 to 5, and stamps
        // the current time as that kind's last show time.
        assertEquals(5, entity.getBatteryLevel());
        assertEquals(8, entity.getNewsLevel());
        assertTrue(entity.batteryLastShowTime >= before && entity.newsLastShowTime >= before);
        // Every preference key is the same hidden (empty) key: the last stored level wins.
        assertEquals(8, SpUtils.get(AppGlobals.context, "", 0));
    }

    @Test
    public void levelsAreReadBackFromPreferencesUnderTheOneCollidingKey() {
        // Storing quiz level 2 writes the shared key, so a fresh entity reading preferences gets 2
        // for every level, weather and media included.
        new OutNotifyLevelEntity().setQuizLevel(2);

        OutNotifyLevelEntity entity = new OutNotifyLevelEntity();
        entity.initDataBySp();
        assertEquals(2, entity.getWeatherLevel());
        assertEquals(2, entity.getMediaLevel());

        // The last-shown times share that key, which holds an int: reading a long fails inside and is
        // caught, so the times keep their values.
        entity.weatherLastShowTime = 7L;
        entity.initLastShowTime();
        assertEquals(7L, entity.weatherLastShowTime);
    }

    @Test
    public void lastShownTimesAreReadBackWhenStoredAsLongs() {
        // Once a long sits under the shared key, every last-shown time reads it, here 123.
        SpUtils.put(AppGlobals.context, "", 123L);
        OutNotifyLevelEntity entity = new OutNotifyLevelEntity();
        entity.initLastShowTime();
        assertEquals(123L, entity.fortuneLastShowTime);
        assertEquals(123L, entity.quizLastShowTime);
    }

    @Test
    public void levelBeansSortHighestFirstThenEarliestShown() {
        OutNotifyLevelEntity.LevelBean low = new OutNotifyLevelEntity.LevelBean("a", 1, 0);
        OutNotifyLevelEntity.LevelBean late = new OutNotifyLevelEntity.LevelBean("b", 5, 200);
        OutNotifyLevelEntity.LevelBean early = new OutNotifyLevelEntity.LevelBean("c", 5, 100);
        List<OutNotifyLevelEntity.LevelBean> beans = Arrays.asList(low, late, early);
        Collections.sort(beans);
        // Higher level sorts first and equal levels by the smaller time: (5, 100), then (5, 200),
        // then (1, 0).
        assertEquals(Arrays.asList(early, late, low), beans);
    }

    @Test
    public void noCloudDataKeepsTheDefaults() {
        OutNotifyLevelEntity entity = new OutNotifyLevelEntity();
        // Null cloud data leaves data null and weather at its default 5.
        entity.initDataByCloud(null);
        assertNull(entity.getData());
        assertEquals(5, entity.getWeatherLevel());
    }
}
