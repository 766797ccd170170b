/*
 * Stand-in for the picker screen of a media picker library that is not served on Maven Central:
 * lists the device's media of the requested kind (from MediaStore, through f.m.a.k.a), lets the
 * user tick up to the request's max count and hands the ticked items back on "确定".
 */
package lib.media.picker;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import lib.media.picker.model.FileItem;
import lib.media.picker.model.PickRequest;

public class PickerActivity extends AppCompatActivity {

    public static final String REQUEST = "pick_request";
    public static final String ITEMS = "pick_items";

    private PickRequest request;
    /** The ticked items, in the order they were ticked. */
    private final ArrayList<FileItem> picked = new ArrayList<>();
    private TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_picker);
        request = getIntent().getParcelableExtra(REQUEST);
        if (request == null) {
            request = new PickRequest();
        }
        if (request.getStatusBarColor() != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, request.getStatusBarColor()));
        }
        if (request.getTitleBarColor() != 0) {
            findViewById(R.id.picker_bar).setBackgroundColor(ContextCompat.getColor(this, request.getTitleBarColor()));
        }
        ImageView back = findViewById(R.id.picker_back);
        back.setImageResource(request.getBackIcon() != 0 ? request.getBackIcon() : R.mipmap.media_picker_back);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.picker_title)).setText(request.getType() == FileItem.TYPE_VIDEO ? "选择视频" : request.getType() == FileItem.TYPE_IMAGE ? "选择图片" : "选择文件");
        confirm = findViewById(R.id.picker_confirm);
        confirm.setOnClickListener(v -> onConfirm());

        ArrayList<FileItem> items = f.m.a.k.a.query(this, request.getType(), -1);
        for (FileItem item : items) {
            for (FileItem already : request.getPickedList()) {
                if (item.getPath().equals(already.getPath())) {
                    picked.add(item);
                }
            }
        }
        BaseQuickAdapter<FileItem, BaseViewHolder> adapter = new BaseQuickAdapter<FileItem, BaseViewHolder>(R.layout.media_picker_item, items) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, FileItem item) {
                Glide.with(getContext()).load(item.getPath()).placeholder(new ColorDrawable(0xFF5A5A5A)).into((ImageView) holder.getView(R.id.picker_thumb));
                holder.setText(R.id.picker_name, item.getName());
                holder.setText(R.id.picker_info, item.getType() == FileItem.TYPE_VIDEO || item.getType() == FileItem.TYPE_AUDIO ? item.getDurationText() : item.getSizeText());
                int order = picked.indexOf(item);
                holder.setText(R.id.picker_check, order < 0 ? "" : String.valueOf(order + 1));
                holder.getView(R.id.picker_check).setSelected(order >= 0);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            FileItem item = items.get(position);
            if (picked.contains(item)) {
                picked.remove(item);
            } else if (picked.size() >= request.getMaxCount()) {
                Toast.makeText(this, "最多只能选择" + request.getMaxCount() + "个", Toast.LENGTH_SHORT).show();
                return;
            } else {
                picked.add(item);
            }
            adapter.notifyDataSetChanged();
            showCount();
        });
        RecyclerView list = findViewById(R.id.picker_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        findViewById(R.id.picker_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        showCount();
    }

    private void showCount() {
        confirm.setText("确定(" + picked.size() + "/" + request.getMaxCount() + ")");
        confirm.setEnabled(!picked.isEmpty());
    }

    private void onConfirm() {
        setResult(RESULT_OK, new Intent().putExtra(REQUEST, request).putParcelableArrayListExtra(ITEMS, picked));
        finish();
    }
}
