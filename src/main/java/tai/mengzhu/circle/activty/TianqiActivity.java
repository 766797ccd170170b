/*
 * Weather screen: fetches current conditions plus hourly and daily forecasts for a city, and fills
 * text views and two five-column grids with them. init shows the "city" intent extra, or "北京" when
 * it is missing or empty, and calls fetchWeather. fetchWeather maps the name to a code through
 * CityWeatherDb, queries WeatherApi through Retrofit and passes a successful body to showWeather.
 * Tapping the title opens a location picker. Its choice goes through onLocationPicked and
 * applySavedCity, which post a CityEvent that onCityEvent turns into a new fetch.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import f.f.a.b.i.b;
import f.f.a.b.i.c_2;
import f.f.a.b.i.f_2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.DailyWeatherAdapter;
import tai.mengzhu.circle.adapter.HourlyWeatherAdapter;
import tai.mengzhu.circle.api.WeatherApi;
import tai.mengzhu.circle.entity.CityEvent;
import tai.mengzhu.circle.entity.JwtModel;
import tai.mengzhu.circle.entity.JwxsModel;
import tai.mengzhu.circle.entity.XmWeatherModel;
import tai.mengzhu.circle.util.CityWeatherDb;
import tai.mengzhu.circle.util.ForecastUtils;
import tai.mengzhu.circle.util.WindDirectionFormatter;

public class TianqiActivity extends BaseActivity{

	@BindView(R.id.tv_wz)
	QMUIAlphaImageButton tvWz;
	@BindView(R.id.iv_ty)
	ImageView ivTy;

	@BindView(R.id.tab2bg)
	ImageView tab2bg;

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_wd)
	TextView tvWd;

	@BindView(R.id.tv_qy)
	TextView tvQy;

	@BindView(R.id.tv_yq)
	TextView tvYq;
	@BindView(R.id.tv_tq)
	TextView tvTq;
	@BindView(R.id.tv_sd)
	TextView tvSd;

	@BindView(R.id.sd)
	TextView sd;
	@BindView(R.id.tq)
	ImageView tq;
	@BindView(R.id.tv_fk)
	TextView tvFk;
	@BindView(R.id.tvfk)
	TextView tvfk;
	@BindView(R.id.bannerView)
	ViewGroup bannerView;

	@BindView(R.id.day_5)
	RecyclerView day5;
	@BindView(R.id.jwttq)
	RecyclerView jwttq;
	private HourlyWeatherAdapter hourlyAdapter;
	private DailyWeatherAdapter dailyAdapter;

	/**
	 * Overwritten by every fetchWeather call with the code looked up for the requested name.
	 */
	private String cityCode="101010100";
	private String cityName ="北京";

	/**
	 * Only acts when cityName maps to a non-empty code; otherwise the title and the weather shown
	 * stay unchanged, though cityName already holds the new name.
	 */
	private void applySavedCity() {
		String code = CityWeatherDb.findCityCode(cityName);
		if (!TextUtils.isEmpty(code)) {
			cityCode = code;
			tvTitle.setText(cityName);
			// The posted event reaches onCityEvent, which then fetches weather for the new city.
			EventBus.getDefault().post(new CityEvent(cityCode, cityName));
		}

	}

	private void onLocationPicked(f_2 province, b city, c_2 county) {
		province.c();
		// When the city argument is null, the name comes from the province's value through
		// ForecastUtils instead.
		cityName = city != null ? city.c() : ForecastUtils.cityNameForProvince(province.c());
		applySavedCity();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tianqi;
	}

	@Override
	protected void init() {

		day5.setLayoutManager(new GridLayoutManager(activity, 5));
		jwttq.setLayoutManager(new GridLayoutManager(activity, 5));

		// Both adapters start empty and are filled by showWeather; the hourly adapter sits in day5
		// and the daily one in jwttq.
		hourlyAdapter = new HourlyWeatherAdapter(new ArrayList<>());
		dailyAdapter = new DailyWeatherAdapter(new ArrayList<>());
		day5.setAdapter(hourlyAdapter);
		jwttq.setAdapter(dailyAdapter);

		Intent intent = getIntent();
		String cityStr = intent.getStringExtra("city");
		if (TextUtils.isEmpty(cityStr)) {
			cityStr = "北京";
		}
		tvTitle.setText(cityStr);
		fetchWeather(cityStr);
		showBannerAd(bannerView, findViewById(R.id.bannerView2));


	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCityEvent(CityEvent event) {
		// Runs on the main thread. fetchWeather looks the code up again from the name instead of
		// taking it from the event.
		cityName = event.getCity();
		fetchWeather(cityName);

	}

	private void fetchWeather(String city) {
		cityCode = CityWeatherDb.findCityCode(city);
		// A new Retrofit client is built for every request, so a changed "weather_url" preference
		// takes effect on the next fetch; without that preference the built-in default base URL is
		// used.
		Retrofit.Builder builder = new Retrofit.Builder();
		builder.baseUrl(PreferenceManager.getDefaultSharedPreferences(activity).getString("weather_url", "https://weatherapi.market.xiaomi.com"));
		builder.addConverterFactory(GsonConverterFactory.create());
		Retrofit retrofit = builder.build();
		WeatherApi api = retrofit.create(WeatherApi.class);
		// The location is sent as "weathercn:" plus the code, e.g. "weathercn:101010100" for the
		// default code.
		Call<XmWeatherModel> call =
				api.getWeather("0", "0", "weathercn:" + cityCode, "1", "YOUR_APP_KEY", "YOUR_SIGN", "false", "zh_cn");
		call.enqueue(new Callback<XmWeatherModel>() {
			@Override
			public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
				Log.i("", "response =" + response);
				// Retrofit on Android calls back on the main thread, so views and toasts can be
				// touched here; only a 2xx status counts as success.
				if (response.isSuccessful()) {

					showWeather(response.body());
				} else {
					Toast.makeText(activity, "天气查询错误！", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Call<XmWeatherModel> call, Throwable t) {
				t.printStackTrace();
				Toast.makeText(activity, "天气查询错误！", Toast.LENGTH_LONG).show();
			}
		});
	}

	private void showWeather(XmWeatherModel xmWeatherModel) {


		XmWeatherModel.CurrentModel.TemperatureModel temperatureModel = xmWeatherModel.getCurrent().getTemperature();
		XmWeatherModel.FeelsLikeModel feelsLikeModel = xmWeatherModel.getCurrent().getFeelsLike();
		String temperature = temperatureModel.getValue();
		String unit = feelsLikeModel.getUnit();
		String feelsLike = feelsLikeModel.getValue();
		// Both values carry the feels-like unit, e.g. "25", "27" and "℃" give "25℃/27℃".
		tvWd.setText(temperature + unit + "/" + feelsLike + unit);
		xmWeatherModel.getCurrent().getPressure().getValue().toString();
		tvQy.setText(xmWeatherModel.getCurrent().getPressure().getValue());

		XmWeatherModel.Wind wind = xmWeatherModel.getCurrent().getWind();
		// The direction value is parsed as a double before formatting, so a non-numeric value
		// throws NumberFormatException here.
		String direction = new WindDirectionFormatter().format(Double.parseDouble(wind.getDirection().getValue()));
		tvFk.setText(direction + wind.getSpeed().getValue() + wind.getSpeed().getUnit());
		tvSd.setText(xmWeatherModel.getCurrent().getHumidity().getValue() + "%");

		List<JwxsModel> hourlyForecasts = ForecastUtils.buildHourlyForecasts(xmWeatherModel.getForecastHourly().getTemperature(), xmWeatherModel.getForecastHourly().getWeather());
		List<JwtModel> dailyForecasts = ForecastUtils.buildDailyForecasts(xmWeatherModel.getForecastDaily());
		// setList replaces whatever the grids showed for the previous city.
		hourlyAdapter.setList(hourlyForecasts);
		dailyAdapter.setList(dailyForecasts);

	}


	@OnClick(value = {R.id.tv_wz, R.id.tv_title})
	public void onClick(View view) {
		// tv_wz closes the screen; tv_title opens the city picker.
		switch (view.getId()) {
			case R.id.tv_wz:
				finish();
				break;
			case R.id.tv_title:
				showCityPicker();
		}
	}

	private void showCityPicker() {
		f.f.a.b.a picker = new f.f.a.b.a(activity);
		picker.C(1);
		// The picker reports its three selections to onLocationPicked.
		picker.F((province, city, county) -> onLocationPicked(province, city, county));
		picker.show();
	}

}
