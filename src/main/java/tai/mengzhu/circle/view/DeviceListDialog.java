/*
 * Bottom sheet listing the devices in App's shared deviceList and marking the selected one with a
 * check icon. The adapter is built over that list when the sheet is created. Tapping a row stores
 * that device as the app's selection, tells the hosting activity through onDeviceChanged, then
 * closes the sheet.
 */
package tai.mengzhu.circle.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.toupin.lib.screening.model.DeviceInfo;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.base.BaseActivity;

public class DeviceListDialog extends BottomPopupView {

    /**
     * Kept so a selection can be reported back to the activity that opened the sheet.
     */
    private BaseActivity host;
    private BaseQuickAdapter<DeviceInfo, BaseViewHolder> adapter;

    public DeviceListDialog(BaseActivity baseActivity) {
        super(baseActivity);
        host = baseActivity;
    }

    @Override protected int getImplLayoutId() {
        return R.layout.dialog_device_list;
    }

    @Override protected void onCreate() {
        super.onCreate();
        RecyclerView rv = findViewById(R.id.recycler_view);
        adapter = new BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_device_info,
                                                                   App.getInstance().deviceList) {
            @Override protected void convert(BaseViewHolder helper, DeviceInfo item) {
                helper.setText(R.id.tv_name, item.getName());
                // With no selection every check is hidden; otherwise a match is by name, so every
                // device sharing the selected name shows the check.
                if (App.getInstance().selectedDevice == null) {
                    helper.setGone(R.id.iv_select, true);
                } else {
                    helper.setGone(R.id.iv_select,
                                   !item.getName().equals(App.getInstance().selectedDevice.getName()));
                }
            }
        };
        adapter.setOnItemClickListener(this::onDeviceSelected);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setHasFixedSize(true);
    }

    private void onDeviceSelected(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the outer adapter field; the listener's own adapter argument is not
        // used.
        App.getInstance().selectDevice(
                this.adapter.getItem(position));
        // The selection is stored first so the host sees the new device when notified.
        host.onDeviceChanged();
        dismiss();
    }
}
