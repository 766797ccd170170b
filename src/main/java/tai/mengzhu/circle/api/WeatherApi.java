/*
 * Declares the single Retrofit call for weather data. Each argument becomes a query parameter, and
 * the answer is parsed into XmWeatherModel.
 */
package tai.mengzhu.circle.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import tai.mengzhu.circle.entity.XmWeatherModel;

/**
 * The weather host's API: current conditions and forecasts for one location.
 */
public interface WeatherApi {

    /**
     * The leading slash makes the path start at the host root, dropping any path the base URL
     * carries. Retrofit leaves a null argument out of the query.
     */
    @GET("/wtr-v3/weather/all")
    Call<XmWeatherModel> getWeather(@Query("latitude") String latitude, @Query("longitude") String longitude,
                                    @Query("locationKey") String locationKey, @Query("days") String days,
                                    @Query("appKey") String appKey, @Query("sign") String sign,
                                    @Query("isGlobal") String isGlobal, @Query("locale") String locale);
}
