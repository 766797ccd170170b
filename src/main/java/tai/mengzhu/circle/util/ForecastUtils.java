package tai.mengzhu.circle.util;

import com.besrf.mcsens.mkerhs.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.entity.JwtModel;
import tai.mengzhu.circle.entity.JwxsModel;
import tai.mengzhu.circle.entity.XmWeatherModel;

/**
 * Turns the weather API's forecasts into the rows the weather screen shows.
 */
public class ForecastUtils {

    /**
     * Indexed by DAY_OF_WEEK - 1; Calendar.SUNDAY is 1, so index 0 is Sunday.
     */
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** One row per hour from the current one: its time, icon and temperature. */
    public static List<JwxsModel> buildHourlyForecasts(XmWeatherModel.HourlyValues temperature, XmWeatherModel.HourlyValues weather) {
        List<JwxsModel> list = new ArrayList<>();
        Calendar hour = Calendar.getInstance();
        // The count comes from temperature, so weather must hold at least as many values.
        for (int i = 0; i < temperature.getValue().size(); i++) {
            // Locale.ROOT keeps the digits ASCII. Adding an hour rolls over midnight, e.g. 23:00
            // is followed by 00:00.
            String time = String.format(Locale.ROOT, "%02d:00", hour.get(Calendar.HOUR_OF_DAY));
            list.add(new JwxsModel(icon(weather.getValue().get(i)), time, temperature.getValue().get(i)));
            hour.add(Calendar.HOUR_OF_DAY, 1);
        }
        return list;
    }

    /** One row per day from today: weekday, date, the day's icon, highest and lowest temperature. */
    public static List<JwtModel> buildDailyForecasts(XmWeatherModel.ForecastDailyModel daily) {
        List<JwtModel> list = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        List<XmWeatherModel.FromTo> temperatures = daily.getTemperature().getValue();
        for (int i = 0; i < temperatures.size(); i++) {
            // The first two rows say today and tomorrow; the rest name the weekday.
            String week = i == 0 ? "今天" : i == 1 ? "明天" : WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
            // MONTH counts from 0, hence the +1, e.g. 5 March gives 03/05.
            String date = String.format(Locale.ROOT, "%02d/%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
            // The day's icon is taken from the weather's from value.
            int icon = icon(daily.getWeather().getValue().get(i).getFrom());
            list.add(new JwtModel(icon, week, date, temperatures.get(i).getFrom(), temperatures.get(i).getTo()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** The city a province stands for when it has none below it: its name without the suffix, e.g. 北京市 is 北京. */
    public static String cityNameForProvince(String province) {
        // Only the first matching suffix is removed, once; a name with none of them is returned as
        // it is.
        for (String suffix : new String[]{"特别行政区", "自治区", "省", "市"}) {
            if (province.endsWith(suffix)) {
                return province.substring(0, province.length() - suffix.length());
            }
        }
        return province;
    }

    /** The icon of a weather code: 0 sunny, 1-2 cloudy, 3-12 rain, 13-17 snow, the rest fog, haze or dust. */
    private static int icon(String code) {
        // A code that is not a number throws NumberFormatException.
        int c = Integer.parseInt(code);
        if (c == 0) {
            return R.drawable.weather_sunny;
        } else if (c <= 2) {
            return R.drawable.weather_cloudy;
        } else if (c <= 12) {
            return R.drawable.weather_rain;
        } else if (c <= 17) {
            return R.drawable.weather_snow;
        }
        return R.drawable.weather_fog;
    }
}
