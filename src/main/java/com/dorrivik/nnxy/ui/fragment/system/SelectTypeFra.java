/*
 * Shows a server-supplied list of options for one of four type codes passed in the "type"
 * argument, and acts on the chosen item. autoRefresh at the end of initView starts the first load;
 * each refresh posts the type to Url.optionList, replaces the shared list, and switches between
 * the list and the empty view. Types "1" to "3" return the chosen string to the caller, while type
 * "4" opens the report screen and closes itself when that screen reports success.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.actlink.NaviRightListener;
import com.dorrivik.nnxy.adapter.TypeListAdapter;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.BaseCallback;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.WebFra;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择类型
 */
public class SelectTypeFra extends TitleFragment implements NaviRightListener {
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter holds the same list object as the list field, so filling that list and calling
     * notifyDataSetChanged updates the rows.
     */
    TypeListAdapter adapter;
    private String type;
    private String otherId;
    List<String> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The title, the click action and the request body all depend on this value; for a value
        // other than "1" to "4" no switch case matches, so the title is left unchanged and clicks
        // do nothing.
        type = getArguments().getString("type");
        otherId = getArguments().getString("otherId");

        list = new ArrayList<>();
        adapter = new TypeListAdapter(mContext, list);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TypeListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent();
                // Types "1", "2" and "3" send the chosen string back under "type" with result code
                // 2 and close; type "4" opens ReportFra instead.
                switch (type) {
                    case "1":
                        intent.putExtra("type", list.get(position));
                        act.setResult(2, intent);
                        act.finishSelf();
                        break;
                    case "2":
                        intent.putExtra("type", list.get(position));
                        act.setResult(2, intent);
                        act.finishSelf();
                        break;
                    case "3":
                        intent.putExtra("type", list.get(position));
                        act.setResult(2, intent);
                        act.finishSelf();
                        break;
                    case "4"://举报
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", otherId);
                        bundle.putString("title", list.get(position));
                        // Request code 0 is the one onActivityResult checks to close this screen
                        // after a report.
                        ActivitySwitcher.startFrgForResult(act, ReportFra.class, bundle, 0);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull to refresh reloads the full list; load more is turned off below, so
                // onLoadMore is never reached.
                getList();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setEnableLoadMore(false);
        switch (type) {
            case "1":
                act.titleTv.setText("选择学历");
                break;
            case "2":
                act.titleTv.setText("选择行业");
                break;
            case "3":
                act.titleTv.setText("选择约会类型");
                break;
            case "4":
                act.titleTv.setText("选择举报类型");
                // Only type "4" sets this label, and onRightClicked reacts only to this exact
                // text.
                act.right.setText("举报须知");
                break;
        }
        // Starts a refresh, which calls getList through the listener above, so the options load
        // without the user pulling.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // The server picks which option set to return from the type code alone.
        map.put("type", type);
        mOkHttpHelper.post_json(getContext(), Url.optionList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both indicators are stopped so the spinner ends on failure, and the current list
                // is left as it is.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Replaces rather than appends, so a refresh never shows duplicates; null data
                // leaves an empty list and shows the empty view.
                list.clear();
                if (resultBean.datas != null) {
                    list.addAll(resultBean.datas);
                }
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from ReportFra, started with request code 0, means the report went
        // through, so this screen closes too.
        if (requestCode == 0 && resultCode == 1) {
            act.finishSelf();
        }
    }

    @Override
    public void onRightClicked(View right) {
        // Dispatches on the label text, so the report notice opens only when type "4" has set the
        // label to "举报须知".
        switch (((TextView) right).getText().toString()) {
            case "举报须知":
                Bundle bundle = new Bundle();
                bundle.putString("title", "举报须知");
                bundle.putString("url", Url.JBXZ);
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "选择类型";
    }

    @Override
    public int rightText() {
        return R.string.none;
    }
}
