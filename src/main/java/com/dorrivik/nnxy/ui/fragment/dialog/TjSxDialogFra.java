/*
 * Shows a bottom-anchored filter dialog with three range sliders (distance, age, height) and four
 * single-choice tag groups (blood type, constellation, zodiac, membership), all writing into one
 * shared SearchTjEvent. onCreateView binds the views, wires the slider listeners, creates the
 * event and seeds it from the fragment arguments. Layout listeners then push the seeded ranges
 * onto the sliders, and each tag setup pre-selects the matching tag. Every slider move or tag
 * change edits the event in place; confirm dismisses and posts it on the default EventBus, close
 * only dismisses, and onResume sizes and anchors the window.
 */
package com.dorrivik.nnxy.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.event.SearchTjEvent;
import com.dorrivik.nnxy.utils.AppUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TjSxDialogFra extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.distanceSeekBar)
    RangeSeekBar distanceSeekBar;
    @BindView(R.id.tvDistanceShow)
    TextView tvDistanceShow;
    @BindView(R.id.ageSeekBar)
    RangeSeekBar ageSeekBar;
    @BindView(R.id.tvAgeShow)
    TextView tvAgeShow;
    @BindView(R.id.heightSeekBar)
    RangeSeekBar heightSeekBar;
    @BindView(R.id.tvHeightShow)
    TextView tvHeightShow;
    @BindView(R.id.flowLayoutBlood)
    TagFlowLayout flowLayoutBlood;
    @BindView(R.id.flowLayoutConstellation)
    TagFlowLayout flowLayoutConstellation;
    @BindView(R.id.flowLayoutZodiac)
    TagFlowLayout flowLayoutZodiac;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.flowLayoutVip)
    TagFlowLayout flowLayoutVip;

    /**
     * Root of the inflated layout, returned from onCreateView and used as the binding source.
     */
    View frView;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; calling unbind on it twice
     * throws.
     */
    Unbinder unbinder;
    /**
     * Filled in onResume, because the dialog window is styled there rather than at creation.
     */
    Window window;

    /**
     * Last values reported by the sliders, as whole-number strings; they are only used to build
     * the label text, while tjEvent carries its own copies of the same values.
     */
    private String minAge = "18", maxAge = "50", minHeight = "140", maxHeight = "200", minDistance = "0",
            maxDistance = "500";

    /**
     * Filter state shared by every slider and tag callback and posted as-is on confirm; it starts
     * with each field null, meaning no filter for that field.
     */
    SearchTjEvent tjEvent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Removes the dialog title bar so the inflated layout fills the whole dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_bottom_tjsx, null);
        // Fills the @BindView fields from frView through TjSxDialogFra_ViewBinding; every field
        // use below depends on this having run first.
        unbinder = ButterKnife.bind(this, frView);
        distanceSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Slider floats are truncated to ints, e.g. 12.7 and 480.3 become "12" and "480"
                // and the label reads "12-480km"; the event gets the same strings.
                minDistance = "" + (int) leftValue;
                tjEvent.minDistance = minDistance;
                maxDistance = "" + (int) rightValue;
                tjEvent.maxDistance = maxDistance;
                tvDistanceShow.setText(minDistance + "-" + maxDistance + "km");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        ageSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Same pattern as distance, e.g. 22.9 and 35.1 store "22" and "35" and show
                // "22-35岁".
                minAge = "" + (int) leftValue;
                tjEvent.minAge = minAge;
                maxAge = "" + (int) rightValue;
                tjEvent.maxAge = maxAge;
                tvAgeShow.setText(minAge + "-" + maxAge + "岁");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        heightSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Same pattern again, e.g. 160.4 and 180.0 store "160" and "180" and show
                // "160-180cm".
                minHeight = "" + (int) leftValue;
                tjEvent.minHeight = minHeight;
                maxHeight = "" + (int) rightValue;
                tjEvent.maxHeight = maxHeight;
                tvHeightShow.setText(minHeight + "-" + maxHeight + "cm");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });

        // Created before the arguments are copied in and before the tag setups below, which read
        // its fields to choose their initial selection.
        tjEvent = new SearchTjEvent();

        tvConfirm.setOnClickListener(this::onClick);
        ivClose.setOnClickListener(this::onClick);
        // Bundle.getString returns null for a missing key, so an absent key leaves that field with
        // no preset: its slider keeps the layout default and its tag group selects index 0.
        if (getArguments() != null) {
            tjEvent.minAge = getArguments().getString("minAge");
            tjEvent.maxAge = getArguments().getString("maxAge");
            tjEvent.minHeight = getArguments().getString("minHeight");
            tjEvent.maxHeight = getArguments().getString("maxHeight");
            tjEvent.minDistance = getArguments().getString("minDistance");
            tjEvent.maxDistance = getArguments().getString("maxDistance");
            tjEvent.blood = getArguments().getString("blood");
            tjEvent.constellation = getArguments().getString("constellation");
            tjEvent.zodiac = getArguments().getString("zodiac");
            tjEvent.vip = getArguments().getString("vip");
        }

        // Progress is applied after layout so the slider has its size; the listener stays
        // registered and runs on every layout pass, re-applying tjEvent's values, which after a
        // drag already hold the dragged range. Both bounds must be present and numeric, since
        // Float.parseFloat throws NumberFormatException otherwise.
        ageSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tjEvent.minAge != null && tjEvent.maxAge != null) {
                    ageSeekBar.setProgress(Float.parseFloat(tjEvent.minAge), Float.parseFloat(tjEvent.maxAge));
                }
            }
        });

        // Same deferred preset for height, skipped unless both height bounds were given.
        heightSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tjEvent.minHeight != null && tjEvent.maxHeight != null) {
                    heightSeekBar.setProgress(Float.parseFloat(tjEvent.minHeight), Float.parseFloat(tjEvent.maxHeight));
                }
            }
        });

        // Same deferred preset for distance, skipped unless both distance bounds were given.
        distanceSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tjEvent.minDistance != null && tjEvent.maxDistance != null) {
                    distanceSeekBar.setProgress(Float.parseFloat(tjEvent.minDistance), Float.parseFloat(tjEvent.maxDistance));
                }
            }
        });

        // In every tag list index 0 is the catch-all tag that the callbacks turn into null, so the
        // order of entries decides which value each position stores.
        List<String> bloods = new ArrayList();
        bloods.add("全部");
        bloods.add("A型");
        bloods.add("B型");
        bloods.add("AB型");
        bloods.add("O型");
        bloods.add("Rh阳性型");
        bloods.add("Rh阴性型");
        setBloodTag(bloods);

        List<String> constellations = new ArrayList();
        constellations.add("全部");
        constellations.add("白羊座");
        constellations.add("金牛座");
        constellations.add("双子座");
        constellations.add("巨蟹座");
        constellations.add("狮子座");
        constellations.add("处女座");
        constellations.add("天秤座");
        constellations.add("天蝎座");
        constellations.add("射手座");
        constellations.add("摩羯座");
        constellations.add("水瓶座");
        constellations.add("双鱼座");
        setConstellationTag(constellations);

        List<String> zodiacs = new ArrayList();
        zodiacs.add("全部");
        zodiacs.add("鼠");
        zodiacs.add("牛");
        zodiacs.add("虎");
        zodiacs.add("兔");
        zodiacs.add("龙");
        zodiacs.add("蛇");
        zodiacs.add("马");
        zodiacs.add("羊");
        zodiacs.add("猴");
        zodiacs.add("鸡");
        zodiacs.add("狗");
        zodiacs.add("猪");
        setZodiacTag(zodiacs);

        List<String> vips = new ArrayList();
        vips.add("全部");
        vips.add("会员");
        vips.add("非会员");
        setVips(vips);

        return frView;
    }

    /**
     * Builds the blood-type group: a selected tag's text goes into tjEvent.blood, except index 0,
     * which stores null.
     */
    private void setBloodTag(List<String> bloods) {
        TagAdapter<String> tagAdapter = new TagAdapter<String>(bloods) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Every tag in all four groups inflates the same item layout without attaching it,
                // leaving placement to the flow layout.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_select_tj_home, null, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Position 0 clears the field, and so does a deselect (unSelected), so a tag shown
                // as unselected filters nothing.
                if (position !=0) {
                    tjEvent.blood = bloods.get(position);
                }else {
                    tjEvent.blood = null;
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                tjEvent.blood = null;
            }
        };
        flowLayoutBlood.setAdapter(tagAdapter);
        // Single choice: selecting one tag replaces the previous one instead of adding to it.
        flowLayoutBlood.setMaxSelectCount(1);

        // Pre-selects the tag whose text equals the preset, e.g. "B型" selects index 2; a preset
        // that matches no tag leaves nothing selected, and null selects index 0.
        if (tjEvent.blood != null) {
            for (int i = 0; i < bloods.size(); i++) {
                if (tjEvent.blood.equals(bloods.get(i))) {
                    tagAdapter.setSelectedList(i);
                }
            }
        } else {
            tagAdapter.setSelectedList(0);
        }

        // The click listener only returns true; the filter state changes solely through onSelected
        // and unSelected above.
        flowLayoutBlood.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                return true;
            }
        });
    }

    /**
     * Constellation group, following the blood-type pattern: the text is stored, and index 0 or a
     * deselect stores null.
     */
    private void setConstellationTag(List<String> constellations) {
        TagAdapter<String> tagAdapter = new TagAdapter<String>(constellations) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_select_tj_home, null, false);
                textView.setText(s);

                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (position !=0) {
                    tjEvent.constellation = constellations.get(position);
                }else {
                    tjEvent.constellation = null;
                }

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                tjEvent.constellation = null;
            }
        };
        flowLayoutConstellation.setAdapter(tagAdapter);
        // Text match as with blood type, e.g. "狮子座" selects index 5; here the single-choice limit
        // is set only after pre-selection.
        if (tjEvent.constellation != null) {
            for (int i = 0; i < constellations.size(); i++) {
                if (tjEvent.constellation.equals(constellations.get(i))) {
                    tagAdapter.setSelectedList(i);
                }
            }
        } else {
            tagAdapter.setSelectedList(0);
        }
        flowLayoutConstellation.setMaxSelectCount(1);
        flowLayoutConstellation.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                return true;
            }
        });
    }

    /**
     * Zodiac group, again storing the tag text, with null for index 0 or a deselect.
     */
    private void setZodiacTag(List<String> zodiacs) {
        TagAdapter<String> tagAdapter = new TagAdapter<String>(zodiacs) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_select_tj_home, null, false);
                textView.setText(s);

                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (position !=0) {
                    tjEvent.zodiac = zodiacs.get(position);
                }else {
                    tjEvent.zodiac = null;
                }

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                tjEvent.zodiac = null;
            }
        };
        flowLayoutZodiac.setAdapter(tagAdapter);
        flowLayoutZodiac.setMaxSelectCount(1);
        // Text match again, e.g. "龙" selects index 5; an unknown preset selects nothing.
        if (tjEvent.zodiac != null) {
            for (int i = 0; i < zodiacs.size(); i++) {
                if (tjEvent.zodiac.equals(zodiacs.get(i))) {
                    tagAdapter.setSelectedList(i);
                }
            }
        } else {
            tagAdapter.setSelectedList(0);
        }


        flowLayoutZodiac.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                return true;
            }
        });
    }

    /**
     * Membership group; unlike the other groups it stores a code rather than the tag text.
     */
    private void setVips(List<String> list) {
        TagAdapter<String> tagAdapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_select_tj_home, null, false);
                textView.setText(s);

                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Position 1 stores "1", position 2 stores "0", and position 0 or a deselect
                // stores null.
                if (position == 1){
                    tjEvent.vip = position + "";
                }else if (position==2){
                    tjEvent.vip = "0";
                }else {
                    tjEvent.vip = null;
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                tjEvent.vip = null;
            }
        };
        flowLayoutVip.setAdapter(tagAdapter);
        flowLayoutVip.setMaxSelectCount(1);

        // Pre-selection maps the code from the arguments back to its tag: "1" is "会员" and any
        // other code "非会员". When vip is null, "全部" is selected.
        if (tjEvent.vip != null) {
            tagAdapter.setSelectedList(tjEvent.vip.equals("1") ? 1 : 2);
        } else {
            tagAdapter.setSelectedList(0);
        }

        flowLayoutVip.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
    }


    /**
     * Runs on every resume, once the dialog window exists: a transparent background, the bottom
     * animation style, bottom gravity, full screen width and a height of 600dp converted to pixels
     * by AppUtil.dip2px.
     */
    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getContext());
        params.height = AppUtil.dip2px(getContext(), 600);
        window.setAttributes(params);
    }

    /**
     * Releases the views bound in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field back to null so none stays referenced after the view is
        // gone.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Confirm posts tjEvent itself, so subscribers get the very object the callbacks have been
        // editing; close posts nothing, so its edits never leave the dialog.
        switch (view.getId()) {
            case R.id.tvConfirm:
                dismiss();
                EventBus.getDefault().post(tjEvent);
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }

    }

}
