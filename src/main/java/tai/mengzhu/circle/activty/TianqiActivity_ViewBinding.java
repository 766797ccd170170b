/*
 * Wires TianqiActivity's fields to the inflated layout. Each field is looked up by id and checked
 * against its declared type, and a missing view or a wrong type fails with an exception that names
 * the field. tv_wz and tv_title also get click listeners that forward to target.onClick, where the
 * view id picks the action. The two clickable views are kept in fields of this binder.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class TianqiActivity_ViewBinding implements Unbinder {
	private View viewTvWz;
	private View viewTvTitle;

	public TianqiActivity_ViewBinding(final TianqiActivity target, View source) {
		View view;
		// Lookup and cast are split here because the same view is both stored in a field and given
		// a listener.
		view=  Utils.findRequiredView(source, R.id.tv_wz, "field 'tvWz' and method 'onClick'");
		target.tvWz = Utils.castView(view, R.id.tv_wz, "field 'tvWz'", QMUIAlphaImageButton.class);
		viewTvWz = view;
		// DebouncingOnClickListener filters rapid repeated taps before doClick forwards the click.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view=  Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
		target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
		viewTvTitle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});


		// The remaining fields only need the view, so findRequiredViewAsType does the lookup and
		// the cast in one call.
		target.tab2bg = Utils.findRequiredViewAsType(source, R.id.tab2bg, "field 'tab2bg'", ImageView.class);
		target.tq = Utils.findRequiredViewAsType(source, R.id.tq, "field 'tq'", ImageView.class);
		target.tvQy = Utils.findRequiredViewAsType(source, R.id.tv_qy, "field 'tvQy'", TextView.class);
		target.tvYq = Utils.findRequiredViewAsType(source, R.id.tv_yq, "field 'tvYq'", TextView.class);
		target.tvSd = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'tvSd'", TextView.class);
		target.sd = Utils.findRequiredViewAsType(source, R.id.sd, "field 'sd'", TextView.class);
		target.tvFk = Utils.findRequiredViewAsType(source, R.id.tv_fk, "field 'tvFk'", TextView.class);
		target.tvfk = Utils.findRequiredViewAsType(source, R.id.tvfk, "field 'tvfk'", TextView.class);
		target.tvTq = Utils.findRequiredViewAsType(source, R.id.tv_tq, "field 'tvTq'", TextView.class);
		target.tvWd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tvWd'", TextView.class);
		target.ivTy = Utils.findRequiredViewAsType(source, R.id.iv_ty, "field 'ivTy'", ImageView.class);


		target.day5 = Utils.findRequiredViewAsType(source, R.id.day_5, "field 'day5'", RecyclerView.class);
		target.jwttq = Utils.findRequiredViewAsType(source, R.id.jwttq, "field 'jwttq'", RecyclerView.class);

		// bannerView is the first container handed to showBannerAd in init.
		target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
	}

	@Override
	public void unbind() {
	}
}
