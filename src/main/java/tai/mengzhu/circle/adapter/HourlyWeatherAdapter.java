/*
 * Fills item_qttime rows from a supplied list of JwxsModel entries. Each row shows a weather icon,
 * a time and a temperature.
 */
package tai.mengzhu.circle.adapter;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import tai.mengzhu.circle.entity.JwxsModel;

public class HourlyWeatherAdapter extends BaseQuickAdapter<JwxsModel, BaseViewHolder> {


    public HourlyWeatherAdapter(List<JwxsModel> data) {
        super(R.layout.item_qttime, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, JwxsModel item) {
        // getIcnum is used directly as a drawable resource id.
        holder.setImageResource(R.id.iv_tq, item.getIcnum());
        holder.setText(R.id.tv_timeweek, item.getTime());
        // The temperature is shown as the raw value followed by °C.
        holder.setText(R.id.tv_wd, item.getWd() + "°C");
    }
}
