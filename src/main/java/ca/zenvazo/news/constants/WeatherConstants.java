/*
 * Turns integer weather graphic codes into Android drawable resource ids for three uses: a small
 * condition icon, a full background and a home-screen image. Icons come from a Hashtable that is
 * filled on the first getImageResource call and kept in a static field for later calls.
 * Backgrounds and home-screen images come from two switch statements with the same case lists. For
 * an unknown code, the icon lookup logs an error and returns 0, while the two switch lookups fall
 * back to the overcast-day image.
 */
package ca.zenvazo.news.constants;

import android.util.Log;

import ca.zenvazo.bnngo.R;

import java.util.Hashtable;

/**
 * Every member is static, so callers use the lookups without making an instance.
 */
public class WeatherConstants {
    /**
     * Code-to-icon table. It stays null until getImageResource first runs, then holds the 88
     * mappings put by initImageMapping, and all later calls reuse it.
     */
    private static Hashtable<Integer, Integer> mImageHashTable;
    /**
     * Assigns a fresh table to the field, then fills it. Hashtable.put keeps only the last value
     * for a key, so listing a code that is already present changes its icon rather than adding a
     * second entry. Codes are grouped by icon, not sorted, so search the whole method before
     * adding one.
     */
    private static void initImageMapping() {
        mImageHashTable = new Hashtable<>();

        //day
        mImageHashTable.put(0, R.drawable.weather_icon_sun); 	//Sunny.
        mImageHashTable.put(1, R.drawable.weather_icon_sun); 	//Clear.
        // Codes 65 and 85 share the sun icon with 0 and 1, which matches the clear-day group used
        // by getBackgroundResource and getHomeScreenResource.
        mImageHashTable.put(65, R.drawable.weather_icon_sun); 	//Hazy Sunshine.
        mImageHashTable.put(85, R.drawable.weather_icon_sun); 	//Haze.
        mImageHashTable.put(2, R.drawable.weather_icon_cloudsun); 	//Mainly Sunny.
        mImageHashTable.put(4, R.drawable.weather_icon_cloudsun); 	//Partly Cloudy.
        mImageHashTable.put(66, R.drawable.weather_icon_cloudsun);	//Partly Cloudy.
        mImageHashTable.put(3, R.drawable.weather_icon_cloudday);	//Mostly Cloudy.
        mImageHashTable.put(69, R.drawable.weather_icon_cloudday);	//Mostly Cloudy.
        mImageHashTable.put(5, R.drawable.weather_icon_suncloud);	//Different Sunshine and Cloud pattern.
        // Many codes point at one drawable. The icon depends only on the code, with no separate
        // day or night flag passed in.
        mImageHashTable.put(6, R.drawable.weather_icon_rain);    	//Rain.
        mImageHashTable.put(76, R.drawable.weather_icon_rain);  //Rain.
        mImageHashTable.put(82, R.drawable.weather_icon_rain); //different Rain.
        mImageHashTable.put(87, R.drawable.weather_icon_rain); //rain.
        mImageHashTable.put(88, R.drawable.weather_icon_rain); //rainsnow .
        mImageHashTable.put(89, R.drawable.weather_icon_rain); //hail.
        mImageHashTable.put(90, R.drawable.weather_icon_rain); //mix
        mImageHashTable.put(7, R.drawable.weather_icon_rainsnowday); //Mix of Rain and Snow.
        mImageHashTable.put(8, R.drawable.weather_icon_snowday); //Snow.
        mImageHashTable.put(74, R.drawable.weather_icon_snowday); //Sunny Snow Flurries.
        mImageHashTable.put(77, R.drawable.weather_icon_snow); //Light snow.
        mImageHashTable.put(9, R.drawable.weather_icon_thunderday); //Thunderstorm.
        mImageHashTable.put(84, R.drawable.weather_icon_thunderday); //thunder .
        mImageHashTable.put(93, R.drawable.weather_icon_thunderday); //ice
        mImageHashTable.put(94, R.drawable.weather_icon_thunderday); //snow
        mImageHashTable.put(95, R.drawable.weather_icon_thunderday); //snow
        mImageHashTable.put(10, R.drawable.weather_icon_cloud);  //Cloudy.
        mImageHashTable.put(11, R.drawable.weather_icon_cloud);  //Clouds and Sun.
        mImageHashTable.put(41, R.drawable.weather_icon_cloud);  //Cloudy and dreary.
        mImageHashTable.put(67, R.drawable.weather_icon_cloud);  //Cloudy and dreary.
        mImageHashTable.put(78, R.drawable.weather_icon_cloud);  //Cloudy and dreary.
        // Shower codes 12, 14 and 28 share the plain rain icon with 6, while 13 on the next
        // entries gets the heavy-rain icon.
        mImageHashTable.put(12, R.drawable.weather_icon_rain);    	//Showers.
        mImageHashTable.put(14, R.drawable.weather_icon_rain);    	//Few Showers.
        mImageHashTable.put(28, R.drawable.weather_icon_rain);    	//Showers.
        mImageHashTable.put(13, R.drawable.weather_icon_rainheavy); 	//Mainly Cloudy with Rain.
        mImageHashTable.put(15, R.drawable.weather_icon_rainsnowheavy); 	//Mix of rain and snow.
        mImageHashTable.put(16, R.drawable.weather_icon_snowday); 	//Snow.
        mImageHashTable.put(25, R.drawable.weather_icon_snow); 	//Light snow.
        mImageHashTable.put(26, R.drawable.weather_icon_snow); 	//Flurries.
        mImageHashTable.put(27, R.drawable.weather_icon_snow);    	//Heavy Snow (blizzard).
        mImageHashTable.put(40, R.drawable.weather_icon_snow);    	//Windy with Snow.
        mImageHashTable.put(81, R.drawable.weather_icon_snow);    	//Windy with Snow.
        mImageHashTable.put(17, R.drawable.weather_icon_snowheavy); 	//Mainly Cloudy with Snow.
        mImageHashTable.put(18, R.drawable.weather_icon_snowheavy);     //Snow showers.
        mImageHashTable.put(80, R.drawable.weather_icon_snowheavy);     //Snow (shifted)
        mImageHashTable.put(19, R.drawable.weather_icon_thunder); 	//Thunderstorms
        mImageHashTable.put(96, R.drawable.weather_icon_thunder); 	//Thunderstorms
        // Fog, windy and some cloudy codes all use the fog icon. In the background switches they
        // sit in the overcast-day group, apart from 104, which takes overcast night.
        mImageHashTable.put(23, R.drawable.weather_icon_fog); 	//Cloudy and fog.
        mImageHashTable.put(24, R.drawable.weather_icon_fog); 	//Windy.
        mImageHashTable.put(44, R.drawable.weather_icon_fog); 	//Windy
        mImageHashTable.put(45, R.drawable.weather_icon_fog); 	//fog
        mImageHashTable.put(68, R.drawable.weather_icon_fog); 	//fog
        mImageHashTable.put(70, R.drawable.weather_icon_fog); 	//fog
        mImageHashTable.put(72, R.drawable.weather_icon_fog); 	//fog
        mImageHashTable.put(75, R.drawable.weather_icon_fog); 	//fog
        mImageHashTable.put(86, R.drawable.weather_icon_fog); 	//fog
        mImageHashTable.put(104, R.drawable.weather_icon_fog); 	//fog
        //night time icons
        mImageHashTable.put(30, R.drawable.weather_icon_sun);
        mImageHashTable.put(31, R.drawable.weather_icon_moon);
        mImageHashTable.put(97, R.drawable.weather_icon_moon); 	//clear night
        mImageHashTable.put(102, R.drawable.weather_icon_moon); 	//clear night
        mImageHashTable.put(32, R.drawable.weather_icon_cloudnight); 	//cloudy
        mImageHashTable.put(33, R.drawable.weather_icon_cloudnight); 	//cloudy night
        mImageHashTable.put(34, R.drawable.weather_icon_cloudnight); 	//cloudy night
        mImageHashTable.put(35, R.drawable.weather_icon_cloudnight); 	//cloudy night
        mImageHashTable.put(98, R.drawable.weather_icon_cloudnight); 	//cloudy night
        mImageHashTable.put(99, R.drawable.weather_icon_cloudnight); 	//cloudy night
        mImageHashTable.put(103, R.drawable.weather_icon_cloudnight); 	//cloudy night
        mImageHashTable.put(36, R.drawable.weather_icon_rainnight); 	//raining night
        mImageHashTable.put(105, R.drawable.weather_icon_rainnight); 	//raining night
        mImageHashTable.put(106, R.drawable.weather_icon_rainnight); 	//raining night
        mImageHashTable.put(37, R.drawable.weather_icon_rainsnownight); 	//mix rain snow night
        mImageHashTable.put(38, R.drawable.weather_icon_snownight); 	//snow night
        mImageHashTable.put(108, R.drawable.weather_icon_snownight); 	//snow night
        mImageHashTable.put(109, R.drawable.weather_icon_snownight); 	//snow night
        mImageHashTable.put(110, R.drawable.weather_icon_snownight); 	//snow night
        mImageHashTable.put(111, R.drawable.weather_icon_snownight); 	//snow night
        mImageHashTable.put(112, R.drawable.weather_icon_snownight); 	//snow night
        mImageHashTable.put(114, R.drawable.weather_icon_snownight); 	//snow night
        mImageHashTable.put(39, R.drawable.weather_icon_thundernight); 	//thunder
        mImageHashTable.put(101, R.drawable.weather_icon_thundernight); 	//thunder
        mImageHashTable.put(116, R.drawable.weather_icon_thundernight); 	//thunder
        // Each of these last six codes has an icon that no other code uses. Code 42 has no case in
        // either background switch, so its background falls to the overcast-day default.
        mImageHashTable.put(42, R.drawable.weather_icon_tornado);
        mImageHashTable.put(79, R.drawable.weather_icon_rainsnow);
        mImageHashTable.put(83, R.drawable.weather_icon_snowdayheavy);
        mImageHashTable.put(91, R.drawable.weather_icon_rainsun);
        mImageHashTable.put(92, R.drawable.weather_icon_sunrain);
        mImageHashTable.put(107, R.drawable.weather_icon_rainnightheavy); 	//heavy rain night
    }

    /**
     * Maps a code to a full background drawable. Every branch, including the default, assigns
     * resId, so the starting 0 never reaches the caller. Example: code 20 matches no case and
     * returns weather_bg_overcast_day, the same drawable as the overcast group that starts with
     * 41.
     */
    public static int getBackgroundResource(int graphicCode){
        int resId = 0;
        // The order of cases within a group does not matter; only the group a code falls in
        // decides the drawable. Java rejects a repeated case label at compile time, so each code
        // can sit in only one group.
        switch(graphicCode){
            case(0):
            case(1):
            case(65):
            case(85):
                resId = R.drawable.weather_bg_clear_day;
                break;
            case(2):
            case(3):
            case(4):
            case(5):
            case(66):
            case(69):
                resId = R.drawable.weather_bg_cloudy_day;
                break;
            case(41):
            case(67):
            case(78):
            case(10):
            case(11):
            case(23):
            case(24):
            case(44):
            case(45):
            case(68):
            case(70):
            case(72):
            case(75):
            case(86):
                resId = R.drawable.weather_bg_overcast_day;
                break;
            // Example: code 13 is listed here, so it gets the rain-day background even though its
            // icon is the heavy-rain one.
            case(6):
            case(76):
            case(82):
            case(87):
            case(89):
            case(90):
            case(12):
            case(14):
            case(28):
            case(13):
                resId = R.drawable.weather_bg_rain_day;
                break;
            // This group and the next resolve to the same rain-day drawable as the group above.
            // Keeping them apart changes nothing until one of them gets its own resource.
            case(7):
            case(15):
                resId = R.drawable.weather_bg_rain_day;
                break;
            case(91):
            case(92):
                resId = R.drawable.weather_bg_rain_day;
                break;
            case(8):
            case(16):
            case(40):
            case(74):
            case(77):
            case(81):
            case(80):
            case(18):
            case(17):
                resId = R.drawable.weather_bg_snow_day;
                break;
            // Codes 26, 25 and 27, and 79, 88 and 83 below, also resolve to the snow-day
            // background, so each of these three groups yields the same result.
            case(26):
            case(25):
            case(27):
                resId = R.drawable.weather_bg_snow_day;
                break;
            case(79):
            case(88):
            case(83):
                resId = R.drawable.weather_bg_snow_day;
                break;
            // Thunder group: 93, 94 and 95 land here and also share the thunder-day icon in the
            // icon table.
            case(9):
            case(96):
            case(94):
            case(95):
            case(93):
            case(19):
            case(84):
                resId = R.drawable.weather_bg_thunder_day;
                break;
            // From here on the groups pick night backgrounds. Whether a code looks like day or
            // night is fixed only by which group lists it.
            case(30):
            case(31):
            case(97):
            case(102):
                resId = R.drawable.weather_bg_clear_night;
                break;
            case(32):
            case(33):
            case(34):
            case(35):
            case(98):
            case(99):
            case(103):
                resId = R.drawable.weather_bg_cloudy_night;
                break;
            // 104 is the only code with the overcast-night background, while the icon table gives
            // it the fog icon.
            case(104):
                resId = R.drawable.weather_bg_overcast_night;
                break;
            case(36):
            case(37):
            case(105):
            case(106):
            case(107):
            case(111):
            case(112):
                resId = R.drawable.weather_bg_rain_night;
                break;
            case(38):
            case(109):
            case(110):
            case(108):
            case(114):
                resId = R.drawable.weather_bg_snow_night;
                break;
            case(39):
            case(101):
            case(116):
                resId = R.drawable.weather_bg_thunder_night;
                break;



            // Any code not listed above, including negatives and values above 116, ends here.
            default:
                resId = R.drawable.weather_bg_overcast_day;
                break;
        }
        return resId;
    }

    /**
     * Uses the same case lists as getBackgroundResource but returns the weather_hs_ drawables. A
     * code added to one switch must also be added to the other to keep the two images in step.
     * Unlisted codes, such as 20, return weather_hs_overcast_day.
     */
    public static int getHomeScreenResource(int graphicCode){
        int resId = 0;
        switch (graphicCode) {
            case (0):
            case (1):
            case (65):
            case (85):
                resId = R.drawable.weather_hs_clear_day;
                break;
            case (2):
            case (3):
            case (4):
            case (5):
            case (66):
            case (69):
                resId = R.drawable.weather_hs_cloudy_day;
                break;
            case (41):
            case (67):
            case (78):
            case (10):
            case (11):
            case (23):
            case (24):
            case (44):
            case (45):
            case (68):
            case (70):
            case (72):
            case (75):
            case (86):
                resId = R.drawable.weather_hs_overcast_day;
                break;
            case (6):
            case (76):
            case (82):
            case (87):
            case (89):
            case (90):
            case (12):
            case (14):
            case (28):
            case (13):
                resId = R.drawable.weather_hs_rain_day;
                break;
            case (7):
            case (15):
                resId = R.drawable.weather_hs_rain_day;
                break;
            case (91):
            case (92):
                resId = R.drawable.weather_hs_rain_day;
                break;
            case (8):
            case (16):
            case (40):
            case (74):
            case (77):
            case (81):
            case (80):
            case (18):
            case (17):
                resId = R.drawable.weather_hs_snow_day;
                break;
            case (26):
            case (25):
            case (27):
                resId = R.drawable.weather_hs_snow_day;
                break;
            case (79):
            case (88):
            case (83):
                resId = R.drawable.weather_hs_snow_day;
                break;
            case (9):
            case (96):
            case (94):
            case (95):
            case (93):
            case (19):
            case (84):
                resId = R.drawable.weather_hs_thunder_day;
                break;
            // The night groups start here and match the night groups in getBackgroundResource case
            // for case.
            case (30):
            case (31):
            case (97):
            case (102):
                resId = R.drawable.weather_hs_clear_night;
                break;
            case (32):
            case (33):
            case (34):
            case (35):
            case (98):
            case (99):
            case (103):
                resId = R.drawable.weather_hs_cloudy_night;
                break;
            case (104):
                resId = R.drawable.weather_hs_overcast_night;
                break;
            case (36):
            case (37):
            case (105):
            case (106):
            case (107):
            case (111):
            case (112):
                resId = R.drawable.weather_hs_rain_night;
                break;
            case (38):
            case (109):
            case (110):
            case (108):
            case (114):
                resId = R.drawable.weather_hs_snow_night;
                break;
            case (39):
            case (101):
            case (116):
                resId = R.drawable.weather_hs_thunder_night;
                break;
            // As in getBackgroundResource, the default means this method never returns the
            // starting 0.
            default:
                resId = R.drawable.weather_hs_overcast_day;
                break;
        }
        return resId;
    }

    /**
     * Returns the icon drawable for a code, or 0 when the table has no entry. The table is built
     * on first use, so the first call pays for the 88 puts and later calls only look up.
     */
    public static int getImageResource(int graphicCode){
        // A null check is used here instead of a static initializer, so the table is built only
        // once an icon is first asked for.
        if (mImageHashTable == null){
            initImageMapping();
        }
        Integer iIndex = new Integer(graphicCode);
        int resId = 0;
        // containsKey is checked first because get returns null for a missing key, and unboxing
        // that null into the int would throw NullPointerException.
        if (mImageHashTable.containsKey(iIndex)) {
            resId = mImageHashTable.get(iIndex);
        }
        else {
            // Unknown codes log an error and leave resId at 0, which Android never uses as a valid
            // resource id. Example: code 20 logs here and returns 0, while both switch lookups
            // give it the overcast-day images.
            Log.e ("WeatherConstants", "getImageResource: caught an exception ** We don't have graphic for: -<" + iIndex + ">-");
        }
        return resId;
    }
}
