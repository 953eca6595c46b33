// Stand-in for SuspensionIndexBar (not served by the registry): sorts the items by letter, draws the
// letters down its side, and a touch on a letter shows it in the hint view and scrolls the list to
// the first item of that letter.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {
    private static final String ALL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final List<String> letters = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> datas = new ArrayList<>();
    private TextView pressedShowTextView;
    private boolean needRealIndex;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        setLetters();
    }

    public IndexBar setmPressedShowTextView(TextView view) {
        pressedShowTextView = view;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        setLetters();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Sorts the items in place: letters A to Z, then "#", each by its text. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        // The stub sorts by each item's own tag, then by its raw text. The library works out each
        // item's pinyin and letter tag from getTarget itself and sorts by pinyin, so here an item
        // must already report its letter.
        this.datas = datas;
        Collections.sort(datas, Comparator.comparing((BaseIndexPinyinBean b) -> ALL.indexOf(b.getSuspensionTag()))
                .thenComparing(BaseIndexPinyinBean::getTarget));
        setLetters();
        return this;
    }

    public IndexBar setHeaderViewCount(int count) {
        headerViewCount = count;
        return this;
    }

    private void setLetters() {
        letters.clear();
        for (char c : ALL.toCharArray()) {
            String letter = String.valueOf(c);
            if (!needRealIndex || datas.stream().anyMatch(b -> letter.equals(b.getSuspensionTag()))) {
                letters.add(letter);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getHeight() / (float) Math.max(1, letters.size());
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, step * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        int index = (int) (event.getY() / getHeight() * letters.size());
        String letter = letters.get(Math.max(0, Math.min(letters.size() - 1, index)));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (pressedShowTextView != null) pressedShowTextView.setVisibility(GONE);
            return true;
        }
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(VISIBLE);
            pressedShowTextView.setText(letter);
        }
        for (int i = 0; i < datas.size(); i++) {
            if (letter.equals(datas.get(i).getSuspensionTag())) {
                if (layoutManager != null) layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                break;
            }
        }
        return true;
    }
}
