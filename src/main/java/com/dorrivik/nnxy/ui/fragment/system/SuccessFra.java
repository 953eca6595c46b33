/*
 * Result screen shown after an action completes. The "type" argument chooses the heading, the hint
 * and the button label, and the button's click handler then acts on whatever label the button
 * shows. Type "1" gives "查看详情", which opens YhDetailFra with the trystId argument. Type "2" gives
 * "我知道了", which closes the screen, as does "继续逛逛". Type "0", a missing type or any other value
 * keeps the layout's own text.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.yh.YhDetailFra;

/**
 * 成功
 */
public class SuccessFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.tvSuccess)
    TextView tvSuccess;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvBottom)
    TextView tvBottom;

    private String type;
    private String trystId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // getArguments is dereferenced directly, so the fragment must be started with an arguments
        // bundle.
        type = getArguments().getString("type");

        trystId = getArguments().getString("trystId");

        if (type != null) {
            switch (type) {
                case "0":
                    break;
                case "1":
                    //发布成功
                    tvSuccess.setText("发布成功");
                    // The published case hides the hint line entirely instead of changing its
                    // text.
                    tvHint.setVisibility(View.GONE);
                    tvBottom.setText("查看详情");
                    break;
                case "2":
                    //提交成功，等待审核
                    tvSuccess.setText("提交成功");
                    tvHint.setText("您的信息已提交至平台进行审核\n审核结果将以短信通知您");
                    tvBottom.setText("我知道了");
                    break;
            }
        }

        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch is by label, so changing any text set above also changes what the
                // button does. A label that matches no case makes the tap do nothing.
                switch (tvBottom.getText().toString()) {
                    case "继续逛逛":
                    case "我知道了":
                        act.finishSelf();
                        break;
                    case "查看详情":
                        Bundle bundle = new Bundle();
                        // trystId is forwarded as received, including null when the caller did not
                        // supply it.
                        bundle.putString("trystId", trystId);
                        ActivitySwitcher.startFragment(act, YhDetailFra.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public String getTitleName() {
        return "成功";
    }
}
