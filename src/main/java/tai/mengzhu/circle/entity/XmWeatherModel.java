/*
 * Mirrors the JSON answer of WeatherApi.getWeather as nested, read-only types: current conditions,
 * an hourly part and a daily part. The fields have no setters, so their values come only from
 * parsing the response, and a part the answer leaves out reads as null. Numbers arrive as strings,
 * and whoever reads them must parse them.
 */
package tai.mengzhu.circle.entity;

import java.util.List;

/**
 * The weather API's answer for one location: current conditions, hourly and daily forecasts.
 */
public class XmWeatherModel {
    private CurrentModel current;
    private ForecastHourlyModel forecastHourly;
    private ForecastDailyModel forecastDaily;

    public CurrentModel getCurrent() {
        return current;
    }

    public ForecastHourlyModel getForecastHourly() {
        return forecastHourly;
    }

    public ForecastDailyModel getForecastDaily() {
        return forecastDaily;
    }

    /** A value with its unit, e.g. "1012" "hPa". */
    public static class ValueModel {
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }

    /**
     * Adds nothing to ValueModel; it only gives the feels-like value a type of its own, as
     * TemperatureModel does for the temperature.
     */
    public static class FeelsLikeModel extends ValueModel {
    }

    public static class Wind {
        /**
         * Direction and speed each come as a value with its unit.
         */
        private ValueModel direction;
        private ValueModel speed;

        public ValueModel getDirection() {
            return direction;
        }

        public ValueModel getSpeed() {
            return speed;
        }
    }

    public static class CurrentModel {
        private TemperatureModel temperature;
        private FeelsLikeModel feelsLike;
        private ValueModel pressure;
        private ValueModel humidity;
        private Wind wind;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public FeelsLikeModel getFeelsLike() {
            return feelsLike;
        }

        public ValueModel getPressure() {
            return pressure;
        }

        public ValueModel getHumidity() {
            return humidity;
        }

        public Wind getWind() {
            return wind;
        }

        public static class TemperatureModel extends ValueModel {
        }
    }

    /** One value per hour from now: temperatures, or weather codes. */
    public static class HourlyValues {
        private List<String> value;

        public List<String> getValue() {
            return value;
        }
    }

    public static class ForecastHourlyModel {
        /**
         * temperature and weather are parallel lists: the same index in both refers to the same
         * hour.
         */
        private HourlyValues temperature;
        private HourlyValues weather;

        public HourlyValues getTemperature() {
            return temperature;
        }

        public HourlyValues getWeather() {
            return weather;
        }
    }

    /** Day and night of one day: the highest and lowest temperature, or the two weather codes. */
    public static class FromTo {
        private String from;
        private String to;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }
    }

    public static class DailyValues {
        /**
         * Holds one FromTo per day.
         */
        private List<FromTo> value;

        public List<FromTo> getValue() {
            return value;
        }
    }

    public static class ForecastDailyModel {
        /**
         * As in the hourly part, the same index in temperature and weather refers to the same day.
         */
        private DailyValues temperature;
        private DailyValues weather;

        public DailyValues getTemperature() {
            return temperature;
        }

        public DailyValues getWeather() {
            return weather;
        }
    }
}
