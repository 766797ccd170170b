/*
 * Runs a quiz over the first 20 questions from QueEntity.getData1, shuffled, shown one at a time
 * with previous and next buttons. Tapping an option records the letter under the question's ID in
 * queMap, bumps the right or wrong count, locks the options and marks the correct answer and any
 * wrong pick. Returning to an answered question replays that mark from queMap without scoring
 * again. Question text is HTML, whose images arrive later through Glide and are put into drawables
 * the text view already holds.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.entity.QueEntity;

public class AnswerActivity extends BaseActivity {
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.optionA)
    QMUIAlphaTextView optionA;
    @BindView(R.id.optionB)
    QMUIAlphaTextView optionB;
    @BindView(R.id.optionC)
    QMUIAlphaTextView optionC;
    @BindView(R.id.optionD)
    QMUIAlphaTextView optionD;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.update_right)
    TextView update_right;
    @BindView(R.id.update_rong)
    TextView update_wrong;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.cl)
    ConstraintLayout cl;

    /**
     * -1 means no start position was given: the quiz starts at 0 and cl stays visible; any other
     * value starts there and hides cl.
     */
    private int initialIndex = -1;

    /**
     * Index into data, kept within 0 to data.size() - 1 by onViewClick.
     */
    private int currentIndex = 0;

    private QueEntity currentQue;

    private List<QueEntity> data = new ArrayList<>();


    /**
     * Question ID to the letter picked, A to D; an entry means the question is answered and its
     * options stay locked.
     */
    private final Map<Integer, String> queMap = new HashMap<>();

    /**
     * Count of wrong picks, shown in update_wrong.
     */
    private int cuoti = 0;

    /**
     * Count of correct picks, shown in update_right.
     */
    private int zhengque = 0;


    private void initOptionClicks() {
        optionA.setOnClickListener(view -> {
            onOptionAClick(view);
        });
        optionB.setOnClickListener(view -> {
            onOptionBClick(view);
        });
        optionC.setOnClickListener(view -> {
            onOptionCClick(view);
        });
        optionD.setOnClickListener(view -> {
            onOptionDClick(view);
        });
    }

    private void onOptionAClick(@SuppressLint("UnknownNullness") View view) {
        selectOption("A", true);
        setOptionsEnabled(false);
    }

    private void onOptionBClick(@SuppressLint("UnknownNullness") View view) {
        selectOption("B", true);
        setOptionsEnabled(false);
    }

    private void onOptionCClick(@SuppressLint("UnknownNullness") View view) {
        selectOption("C", true);
        setOptionsEnabled(false);
    }

    private void onOptionDClick(@SuppressLint("UnknownNullness") View view) {
        selectOption("D", true);
        setOptionsEnabled(false);
    }

    /**
     * With score false only the look is restored, which showCurrentQuestion uses when revisiting.
     * Example: answer B, pick D: D is stored, the wrong count rises by one, B gets
     * ask_item_double_sel and D gets ask_item_double_nor, both with white text. A correct pick
     * only changes the correct option.
     */
    private void selectOption(String option, boolean score) {
        queMap.put(currentQue.ID, option);
        boolean isCorrect = currentQue.AnswerTrue.equalsIgnoreCase(option);
        if (score) {
            updateScore(isCorrect);
        }
        setOptionsEnabled(false);
        switch (currentQue.AnswerTrue) {
            case "A":
                optionA.setBackgroundResource(R.mipmap.ask_item_double_sel);
                optionA.setTextColor(Color.parseColor("#ffffff"));
                break;
            case "B":
                optionB.setBackgroundResource(R.mipmap.ask_item_double_sel);
                optionB.setTextColor(Color.parseColor("#ffffff"));
                break;
            case "C":
                optionC.setBackgroundResource(R.mipmap.ask_item_double_sel);
                optionC.setTextColor(Color.parseColor("#ffffff"));
                break;
            case "D":
                optionD.setBackgroundResource(R.mipmap.ask_item_double_sel);
                optionD.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
        if (!isCorrect) {
            switch (option) {
                case "A":
                    optionA.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    optionA.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case "B":
                    optionB.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    optionB.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case "C":
                    optionC.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    optionC.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case "D":
                    optionD.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    optionD.setTextColor(Color.parseColor("#ffffff"));
                    break;
            }
        }
    }

    private void onBackClick(@SuppressLint("UnknownNullness") View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.answer;
    }

    @Override
    protected void init() {
        if (initialIndex != -1) {
            // The starting index must be within the 20 questions loaded in loadQuestions, or data.get
            // fails.
            currentIndex = initialIndex;
            cl.setVisibility(View.GONE);
        } else {
            cl.setVisibility(View.VISIBLE);
        }
        initOptionClicks();
        loadQuestions();

        topBar.setTitle("答题");

        topBar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
    }

    private void loadQuestions() {
        // subList throws unless getData1 holds at least 20 questions; the shuffle happens once,
        // before the first question is shown, so the order stays fixed while this screen is open.
        data = QueEntity.getData1().subList(0, 20);
        Collections.shuffle(data);

        showCurrentQuestion();
    }

    private void setOptionsEnabled(boolean enabled) {
        optionA.setEnabled(enabled);
        optionB.setEnabled(enabled);
        optionC.setEnabled(enabled);
        optionD.setEnabled(enabled);
    }

    @SuppressLint("SetTextI18n")
    private void updateScore(boolean isCorrect) {
        if (isCorrect) {
            zhengque++;
            update_right.setText(zhengque + "");
        } else {
            cuoti++;
            update_wrong.setText(cuoti + "");
        }
    }

    private void showQuestionText() {
        tvQuestion.setText(currentQue.Question);
        // Html.fromHtml asks QuestionImageGetter for each image in the question at this point and
        // gets an empty drawable back, which is filled in later.
        tvQuestion.setText(Html.fromHtml(currentQue.Question, new QuestionImageGetter(), null));
    }

    @SuppressLint("SetTextI18n")
    private void showCurrentQuestion() {
        Log.d("89757", "updateView: " + currentIndex);
        currentQue = data.get(currentIndex);
        if (TextUtils.isEmpty(currentQue.img)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            // The launcher icon is the placeholder while the image loads.
            Glide.with(context).load(currentQue.img).placeholder(R.mipmap.ic_launcher).into(img);
        }
        // All four options go back to the neutral background and black text first, because the
        // same views show every question and would otherwise keep the previous question's marks.
        optionA.setBackgroundResource(R.mipmap.ask_option);
        optionA.setTextColor(Color.parseColor("#000000"));
        optionB.setBackgroundResource(R.mipmap.ask_option);
        optionB.setTextColor(Color.parseColor("#000000"));
        optionC.setBackgroundResource(R.mipmap.ask_option);
        optionC.setTextColor(Color.parseColor("#000000"));
        optionD.setBackgroundResource(R.mipmap.ask_option);
        optionD.setTextColor(Color.parseColor("#000000"));
        optionA.setSelected(false);
        optionB.setSelected(false);
        optionC.setSelected(false);
        optionD.setSelected(false);
        // An answered question replays its stored pick with score false, so revisiting never
        // changes the counts.
        if (queMap.containsKey(currentQue.ID)) {
            selectOption(queMap.get(currentQue.ID), false);
            setOptionsEnabled(false);
        } else {
            setOptionsEnabled(true);
        }
        showQuestionText();
        optionA.setText("A : " + currentQue.An1);
        optionB.setText("B : " + currentQue.An2);
        optionC.setText("C : " + currentQue.An3);
        optionC.setVisibility(View.VISIBLE);
        // Questions with no fourth answer hide option D; A to C are always shown.
        if (!TextUtils.isEmpty(currentQue.An4)) {
            optionD.setText("D : " + currentQue.An4);
            optionD.setVisibility(View.VISIBLE);
        } else {
            optionD.setVisibility(View.GONE);
        }
    }
    /**
     * Both buttons stop at the ends with a tip instead of moving: with 20 questions Next does
     * nothing past index 19 and Previous nothing below 0.
     */
    @OnClick({R.id.tvPre, R.id.tvNext})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvPre:
                if (currentIndex == 0) {
                    showTip(topBar, "已经是第一题了");
                    return;
                }
                currentIndex--;
                showCurrentQuestion();
                break;
            case R.id.tvNext:
                if (currentIndex == data.size() - 1) {
                    showTip(topBar, "已经是最后一题了");
                    return;
                }
                currentIndex++;
                showCurrentQuestion();
                break;

        }
    }

    /**
     * Hands Html an empty LevelListDrawable at once and fills it when Glide delivers the bitmap,
     * since fromHtml needs a drawable right away.
     */
    private class QuestionImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable d = new LevelListDrawable();
            // A CustomTarget makes Glide hand the bitmap to code rather than to a view;
            // onLoadCleared does nothing, so the drawable keeps the bitmap once set.
            Glide.with(context).asBitmap().load(source).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        Drawable drawable = new BitmapDrawable(getResources(), resource);

                        // The bitmap becomes level 1 and the drawable is sized to 100 dp square;
                        // until then it has no level content and zero bounds, so nothing shows.
                        d.addLevel(1, 1, drawable);
                        d.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 100), QMUIDisplayHelper.dp2px(context, 100));
                        d.setLevel(1);

                        // Setting the same text again makes the text view lay out anew and pick up
                        // the new bounds.
                        tvQuestion.invalidate();
                        tvQuestion.setText(tvQuestion.getText());
                    }
                }
            });
            return d;
        }
    }
}
