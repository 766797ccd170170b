// Stand-in for the address picker library's picker dialog (not served on Maven Central): lists
// the provinces and cities of the data it ships (res/raw/address_picker, one province a line, its
// cities after it); tapping a city, or a province with none below it, hands the choice to the
// listener and closes.
package f.f.a.b;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.besrf.mcsens.mkerhs.R;

import f.f.a.b.i.b;
import f.f.a.b.i.c_2;
import f.f.a.b.i.f_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class a extends Dialog {

    public interface OnAddressPickedListener {
        void onAddressPicked(f_2 province, b city, c_2 county);
    }

    private final List<f_2> provinces = new ArrayList<>();
    private final LinearLayout cityColumn;
    private OnAddressPickedListener listener;

    public a(Context context) {
        super(context);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.address_picker), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] names = line.trim().split(" ");
                f_2 province = new f_2(names[0]);
                for (int n = 1; n < names.length; n++) {
                    province.getCities().add(new b(names[n]));
                }
                provinces.add(province);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LinearLayout root = new LinearLayout(context);
        LinearLayout provinceColumn = column(root);
        cityColumn = column(root);
        for (f_2 province : provinces) {
            row(provinceColumn, province.c()).setOnClickListener(v -> showCities(province));
        }
        setTitle("选择城市");
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (400 * context.getResources().getDisplayMetrics().density)));
    }

    /** The levels to pick: 1 is province and city, the two this stand-in's data holds, so it changes nothing. */
    public void C(int mode) {
    }

    public void F(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    private void showCities(f_2 province) {
        if (province.getCities().isEmpty()) {
            pick(province, null);
            return;
        }
        cityColumn.removeAllViews();
        for (b city : province.getCities()) {
            row(cityColumn, city.c()).setOnClickListener(v -> pick(province, city));
        }
    }

    private void pick(f_2 province, b city) {
        dismiss();
        if (listener != null) {
            listener.onAddressPicked(province, city, null);
        }
    }

    private LinearLayout column(LinearLayout root) {
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        root.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return column;
    }

    private TextView row(LinearLayout column, String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(Color.DKGRAY);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        column.addView(row);
        return row;
    }
}
