/*
 * Keeps a priority level and a last-shown timestamp for each of ten content types (weather, news,
 * clean, process, battery, custom, quiz, media, fortune and tarot). Every level change is written
 * through SpUtils. Levels come either from a list of LevelBean entries via initDataByCloud or from
 * storage via initDataBySp. initDataByCloud routes each entry to the matching setter and then
 * reloads the timestamps through initLastShowTime. The reduce methods lower one level after that
 * type has been shown. LevelBean's ordering sorts entries by level and then by time.
 */
package module.speed.cleaner.entity;

import java.io.Serializable;
import java.util.List;

import pribrowser.SpUtils;
import com.google.gson.annotations.SerializedName;
import pribrowser.AppGlobals;
import pribrowser.StringDecoder;

public class OutNotifyLevelEntity implements Serializable {

	/**
	 * initDataByCloud compares each LevelBean type with these constants. They are computed once,
	 * when the class is initialized.
	 */
	public static final String TYPE_WEATHER = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String TYPE_NEWS = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String TYPE_CLEAN = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String TYPE_PROCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String TYPE_BATTERY = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String TYPE_CUSTOM = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String TYPE_QUIZ = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String TYPE_MEDIA = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String TYPE_FORTUNE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String TYPE_TAROT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String DEFUALT = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Gson fills this from the "data" key. initDataByCloud replaces it with whatever list it is
	 * given, including null.
	 */
	@SerializedName(value = "data")
	private List<LevelBean> data;
	/**
	 * These defaults rank the types from 2 to 11. initDataBySp uses the same numbers as fallbacks,
	 * so with nothing stored it reads back the values assigned here.
	 */
	private int  weatherLevel =5;
	private int newsLevel =9;
	private int cleanLevel = 10;
	private int processLevel = 8;
	private int  batteryLevel =6;
	private int  customLevel = 4;
	private int  quizLevel =7;
	private int  mediaLevel  =11;
	private int  tarotLevel  =3;
	private int  fortuneLevel  =2;

	/**
	 * These stay at zero until initLastShowTime loads stored values. Each reduce method overwrites
	 * its own one with System.currentTimeMillis().
	 */
	public long weatherLastShowTime=0;
	public long newsLastShowTime =0;
	public long cleanLastShowTime =0;
	public long processLastShowTime =0;
	public long batteryLastShowTime =0;
	public long  customLastShowTimel =0;
	public long  quizLastShowTime =0;
	public long  mediaLastShowTime =0;
	public long  fortuneLastShowTime =0;
	public long  tarotLastShowTime =0;

	/**
	 * Each entry whose type equals a constant overwrites the matching level and persists it.
	 * Entries of any other type are skipped. If a type appears twice, the later entry wins because
	 * both call the setter. A null list leaves every level as it was.
	 */
	public void initDataByCloud(List<LevelBean> data) {
		this.data = data;
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				LevelBean levelBean = data.get(i);
				String type = levelBean.type;
				// type constants are decoded at runtime, so they cannot be switch labels
				if (type.equals(TYPE_WEATHER)) {
					setWeatherLevel(levelBean.getLevel());
				} else if (type.equals(TYPE_BATTERY)) {
					setBatteryLevel(levelBean.getLevel());
				} else if (type.equals(TYPE_CLEAN)) {
					setCleanLevel(levelBean.getLevel());
				} else if (type.equals(TYPE_CUSTOM)) {
					setCustomLevel(levelBean.getLevel());
				} else if (type.equals(TYPE_FORTUNE)) {
					setFortuneLevel(levelBean.getLevel());
				} else if (type.equals(TYPE_MEDIA)) {
					setMediaLevel(levelBean.getLevel());
				} else if (type.equals(TYPE_NEWS)) {
					setNewsLevel(levelBean.getLevel());
				} else if (type.equals(TYPE_PROCESS)) {
					setProcessLevel(levelBean.getLevel());
				} else if (type.equals(TYPE_QUIZ)) {
					setQuizLevel(levelBean.getLevel());
				} else if (type.equals(TYPE_TAROT)) {
					setTarotLevel(levelBean.getLevel());
				}
			}
		}
		// This also runs when data is null, so a call with no list still refreshes the timestamps
		// from storage.
		initLastShowTime();
	}

	/**
	 * Every level is read back with its field initializer as the fallback. If one read throws, the
	 * catch prints the trace and stops. Fields read before the failure keep their new values and
	 * the rest keep what they held.
	 */
	public void initDataBySp() {
		try {
			fortuneLevel = (int) SpUtils.get(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
			tarotLevel = (int) SpUtils.get(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
			mediaLevel = (int) SpUtils.get(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 11);
			weatherLevel = (int) SpUtils.get(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
			newsLevel = (int) SpUtils.get(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
			cleanLevel = (int) SpUtils.get(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
			processLevel = (int) SpUtils.get(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
			batteryLevel = (int) SpUtils.get(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
			customLevel = (int) SpUtils.get(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
			quizLevel = (int) SpUtils.get(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This follows the same pattern for timestamps, falling back to AppGlobals.defaultShowTime. An
	 * exception partway through also leaves a mix of old and newly read values.
	 */
	public  void initLastShowTime(){
		try {
			fortuneLastShowTime =(long) SpUtils.get(AppGlobals.context,StringDecoder.decode(new byte[]{}, new byte[]{}),AppGlobals.defaultShowTime);
			tarotLastShowTime =(long) SpUtils.get(AppGlobals.context,StringDecoder.decode(new byte[]{}, new byte[]{}),AppGlobals.defaultShowTime);
			weatherLastShowTime =(long) SpUtils.get(AppGlobals.context,StringDecoder.decode(new byte[]{}, new byte[]{}),AppGlobals.defaultShowTime);
			mediaLastShowTime=(long) SpUtils.get(AppGlobals.context,StringDecoder.decode(new byte[]{}, new byte[]{}),AppGlobals.defaultShowTime);
			newsLastShowTime=(long) SpUtils.get(AppGlobals.context,StringDecoder.decode(new byte[]{}, new byte[]{}),AppGlobals.defaultShowTime);
			cleanLastShowTime=(long) SpUtils.get(AppGlobals.context,StringDecoder.decode(new byte[]{}, new byte[]{}),AppGlobals.defaultShowTime);
			processLastShowTime=(long) SpUtils.get(AppGlobals.context,StringDecoder.decode(new byte[]{}, new byte[]{}),AppGlobals.defaultShowTime);
			batteryLastShowTime=(long) SpUtils.get(AppGlobals.context,StringDecoder.decode(new byte[]{}, new byte[]{}),AppGlobals.defaultShowTime);
			customLastShowTimel=(long) SpUtils.get(AppGlobals.context,StringDecoder.decode(new byte[]{}, new byte[]{}),AppGlobals.defaultShowTime);
			quizLastShowTime=(long) SpUtils.get(AppGlobals.context,StringDecoder.decode(new byte[]{}, new byte[]{}),AppGlobals.defaultShowTime);
		}catch (Exception  e){
			e.printStackTrace();
		}

	}



	/**
	 * Each reduce method lowers one level by one, stamps that type's time with the current clock
	 * and persists only the level. For example, battery goes from 6 to 5. There is no lower bound,
	 * so a level of 0 becomes -1.
	 */
	public void reduceBatteryLevel() {
		batteryLastShowTime =System.currentTimeMillis();
		batteryLevel--;
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), batteryLevel);
	}

	public void reduceCleanLevel() {
		cleanLevel--;
		cleanLastShowTime =System.currentTimeMillis();
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), cleanLevel);
	}

	public void reduceCustomLevel() {
		customLevel--;
		customLastShowTimel =System.currentTimeMillis();
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), customLevel);
	}

	public void reduceFortuneLevel() {
		fortuneLevel--;
		fortuneLastShowTime =System.currentTimeMillis();
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), fortuneLevel);
	}

	public void reduceMediaLevel() {
		mediaLevel--;
		mediaLastShowTime =System.currentTimeMillis();
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), mediaLevel);
	}

	public void reduceNewsLevel() {
		newsLevel--;
		newsLastShowTime =System.currentTimeMillis();
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), newsLevel);
	}

	public void reduceProcessLevel() {
		processLevel--;
		processLastShowTime =System.currentTimeMillis();
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), processLevel);
	}

	public void reduceQuizLevel() {
		quizLevel--;
		quizLastShowTime =System.currentTimeMillis();
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), quizLevel);
	}

	public void reduceTarotLevel() {
		tarotLevel--;
		tarotLastShowTime =System.currentTimeMillis();
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), tarotLevel);
	}

	public void reduceWeatherLevel() {
		weatherLevel--;
		weatherLastShowTime =System.currentTimeMillis();
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), weatherLevel);
	}

	/**
	 * Each setter stores the value and writes it to storage at once, so levels set by
	 * initDataByCloud are what a later initDataBySp reads.
	 */
	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), batteryLevel);
	}

	public void setCleanLevel(int cleanLevel) {
		this.cleanLevel = cleanLevel;
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), cleanLevel);
	}

	public void setCustomLevel(int customLevel) {
		this.customLevel = customLevel;
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), customLevel);
	}


	public void setFortuneLevel(int fortuneLevel) {
		this.fortuneLevel = fortuneLevel;
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), fortuneLevel);
	}

	public void setMediaLevel(int mediaLevel) {
		this.mediaLevel = mediaLevel;
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), mediaLevel);
	}

	public void setNewsLevel(int newsLevel) {
		this.newsLevel = newsLevel;
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), newsLevel);
	}

	public void setProcessLevel(int processLevel) {
		this.processLevel = processLevel;
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), processLevel);
	}

	public void setQuizLevel(int quizLevel) {
		this.quizLevel = quizLevel;
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), quizLevel);
	}

	public void setTarotLevel(int tarotLevel) {
		this.tarotLevel = tarotLevel;
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), tarotLevel);
	}

	/**
	 * This writes to storage before assigning the field, unlike the other setters. The resulting
	 * state is the same.
	 */
	public void setWeatherLevel(int weatherLevel) {
		SpUtils.put(AppGlobals.context, StringDecoder.decode(new byte[]{}, new byte[]{}), weatherLevel);
		this.weatherLevel = weatherLevel;
	}

	public int getBatteryLevel() {
		return batteryLevel;
	}

	public int getCleanLevel() {
		return cleanLevel;
	}

	public int getCustomLevel() {
		return customLevel;
	}

	/**
	 * Returns the list last passed to initDataByCloud or filled by Gson, which may be null.
	 */
	public List<LevelBean> getData() {
		return data;
	}

	public int getFortuneLevel() {
		return fortuneLevel;
	}

	public int getMediaLevel() {
		return mediaLevel;
	}

	public int getNewsLevel() {
		return newsLevel;
	}

	public int getProcessLevel() {
		return processLevel;
	}

	public int getQuizLevel() {
		return quizLevel;
	}

	public int getTarotLevel() {
		return tarotLevel;
	}

	public int getWeatherLevel() {
		return weatherLevel;
	}

	/**
	 * Holds one entry of the level list, pairing a type string with a level and a timestamp. Its
	 * natural ordering is used when a list of entries is sorted.
	 */
	public static class LevelBean implements Comparable<LevelBean> {

		@SerializedName(value = "type")
		private String type;

		@SerializedName(value = "level")
		private int level;
		/**
		 * There is no setter for this field. It is set only by the three-argument constructor or
		 * by deserialization, and otherwise stays 0.
		 */
		@SerializedName(value = "lastTime")
		private long lastTime;

		/**
		 * Gives Gson a constructor to create the instance before it fills the fields from JSON.
		 */
		public LevelBean() {
		}

		public LevelBean(String type, int level) {
			this.type = type;
			this.level = level;
		}

		/**
		 * Higher level sorts first; on equal level the earlier lastTime sorts first.
		 */
		@Override
		public int compareTo(LevelBean levelBean) {
			// Suppose this has level 5 and the other has 3: 3 - 5 = -2, so this sorts first. With
			// equal levels, this lastTime 100 and the other 200, the difference is 100 > 0 and
			// gives -1, so this still sorts first.
			if ((levelBean.getLevel() - this.getLevel()) == 0) {
				if ((levelBean.getLastTime() - this.getLastTime()) > 0) {
					return -1;
				}else {
					// This branch is reached when the other lastTime is not greater. It returns 0
					// for equal times and 1 when this is later, placing this after.
					return levelBean.getLastTime() == this.getLastTime() ? 0 : 1;
				}
			}else {
				return levelBean.getLevel() - this.getLevel();
			}
		}

		public LevelBean(String type, int level,long lastTime) {
			this.type = type;
			this.level = level;
			this.lastTime = lastTime;
		}

		public long getLastTime() {
			return lastTime;
		}

		public int getLevel() {
			return this.level;
		}

		public String getType() {
			return this.type;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public String toString() {
			// Joins decoded literal pieces with type, level and lastTime, closing with a brace.
			return StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastTime +'}';
		}
	}
}
