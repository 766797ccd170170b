/*
 * Fills item_day rows from a caller-supplied list of JwtModel entries. Each row gets an icon
 * resource, weekday and date text, and two temperatures with a °C suffix.
 */
package tai.mengzhu.circle.adapter;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import tai.mengzhu.circle.entity.JwtModel;

public class DailyWeatherAdapter extends BaseQuickAdapter<JwtModel, BaseViewHolder> {

    public DailyWeatherAdapter(List<JwtModel> data) {
        super(R.layout.item_day, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, JwtModel item) {
        // getIcnum is passed as a drawable resource id, so it must be a valid resource.
        holder.setImageResource(R.id.iv_tq, item.getIcnum());
        holder.setText(R.id.tv_timeweek, item.getTimeweek());
        holder.setText(R.id.tv_timeday, item.getTimedate());
        // The two temperature fields each get the °C suffix appended to the raw model value.
        holder.setText(R.id.tv_wdfrom, item.getZgwd() + "°C");
        holder.setText(R.id.tv_wd, item.getZdwd() + "°C");
    }
}
