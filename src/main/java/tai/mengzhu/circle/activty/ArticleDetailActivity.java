/*
 * Shows one article passed in the intent: start() packs the model into the "article" extra, and
 * init() reads it back to fill the top bar, image, title and text. Glide loads the image, with the
 * launcher icon as placeholder. The text comes from text(), which prefers an asset file named by
 * url over the model's own fields.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.entity.ArticleModel;

/**
 * The article screen: title, image and text. A tip's url names an asset text file, which is shown;
 * a database row carries its text in url (content) and des (description).
 */
public class ArticleDetailActivity extends BaseActivity {

    public static void start(Context context, ArticleModel model) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("article", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void init() {
        // It is read with getSerializableExtra and cast, so ArticleModel must be Serializable for
        // this extra to come back as an ArticleModel.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("article");
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("文章详情");
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        Glide.with(this).load(model.img).placeholder(R.mipmap.ic_launcher).into((ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.title)).setText(model.title);
        ((TextView) findViewById(R.id.content)).setText(text(model));
    }

    private String text(ArticleModel model) {
        try (InputStream in = getAssets().open(model.url)) {
            // The \A delimiter matches only the start of the input, so next() returns the whole
            // file as a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            // A missing asset, or any read error, falls back to the url and the description,
            // separated by a blank line.
            return model.url + "\n\n" + model.des;
        }
    }
}
