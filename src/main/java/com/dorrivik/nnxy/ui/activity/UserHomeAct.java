/*
 * Shows another user's profile page and the actions a viewer can take on it. onCreate reads the
 * target id from the intent, hides the like, bottom and menu controls when it equals
 * AppConsts.userId, and posts to Url.userIndex. The success callback fills the header, photo strip
 * and info rows and stores isFriends, isBlacklist and msgState, which onClick and the toolbar menu
 * read later. Each action posts a JSON map with the stored "uid" preference and the target id,
 * then updates views or flags on success. Like, greet, add-friend and every menu item first check
 * AppConsts.vip and offer the VIP center when it is "0".
 */
package com.dorrivik.nnxy.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.adapter.PopItemsAdapter;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.http.OkHttpHelper;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.imageloader.PopupImageLoader;
import com.dorrivik.nnxy.rong.RongUtil;
import com.dorrivik.nnxy.ui.activity.adapter.UserXcAdapter;
import com.dorrivik.nnxy.ui.fragment.dialog.AddFriendDialog;
import com.dorrivik.nnxy.ui.fragment.system.SelectTypeFra;
import com.dorrivik.nnxy.ui.fragment.user.VipCenterFra;
import com.dorrivik.nnxy.utils.DistanceUtil;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.view.CustomHintDialog;
import com.dorrivik.nnxy.view.InputDialog;
import com.dorrivik.nnxy.view.NormalDialog;
import com.dorrivik.nnxy.view.NormalHintDialog;
import com.dorrivik.nnxy.view.SimpleToolbar;
import com.lzy.ninegrid.ImageInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

//用户主页
public class UserHomeAct extends BaseFragAct implements View.OnClickListener {
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvremarks)
    TextView tvremarks;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvcontent)
    TextView tvcontent;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvage)
    TextView tvage;
    @BindView(R.id.tvsex)
    TextView tvsex;
    @BindView(R.id.tvheight)
    TextView tvheight;
    @BindView(R.id.tvweight)
    TextView tvweight;
    @BindView(R.id.tvblood)
    TextView tvblood;
    @BindView(R.id.tvconstellation)
    TextView tvconstellation;
    @BindView(R.id.tvcity)
    TextView tvcity;
    @BindView(R.id.tvzodiac)
    TextView tvzodiac;
    @BindView(R.id.tveducation)
    TextView tveducation;
    @BindView(R.id.tvindustry)
    TextView tvindustry;
    @BindView(R.id.tvjob)
    TextView tvjob;
    @BindView(R.id.llAttend)
    LinearLayout llAttend;
    @BindView(R.id.tvDzh)
    TextView tvDzh;
    @BindView(R.id.tvJhy)
    TextView tvJhy;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.tvdistance)
    TextView tvdistance;
    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.rvPhotos)
    RecyclerView rvPhotos;
    @BindView(R.id.ivAttend)
    ImageView ivAttend;
    @BindView(R.id.tvAttend)
    TextView tvAttend;

    /**
     * Set to this activity in onCreate and passed wherever a Context is needed: dialogs, adapters,
     * requests and image loading.
     */
    Context mContext;
    /**
     * Horizontal photo strip adapter, built over the photos list that the profile callback later
     * fills.
     */
    UserXcAdapter xcAdapter;
    /**
     * Id of the profile being viewed, taken from the intent and sent as userId, otherId or
     * friendId in every request.
     */
    private String userId;
    /**
     * Null until the profile request succeeds; the icon, menu, greet and add-friend taps return
     * early while it is null.
     */
    ResultBean userBean;
    /**
     * Filled in place by the profile callback; the adapter is refreshed with notifyDataSetChanged
     * rather than being given a new list.
     */
    List<String> photos;
    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
    /**
     * Server strings compared against "1" or "0"; deleteFriend and saveBlacklist update isFriends
     * and isBlacklist after a successful request.
     */
    private String isFriends, isBlacklist, msgState;//是否是好友,是否在黑名单，对方是否开启消息免打扰

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the bound fields are looked up
        // in the inflated layout and are used right after.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_home);
        ButterKnife.bind(this);
        mContext = this;
        // Callers must pass a "userId" string extra, since the next line calls equals on it.
        userId = getIntent().getStringExtra("userId");
        // On one's own profile the like button is hidden but keeps its space (INVISIBLE), the
        // bottom bar is removed, and the menu button is hidden.
        if (userId.equals(AppConsts.userId)) {
            llAttend.setVisibility(View.INVISIBLE);
            llBottom.setVisibility(View.GONE);
            toolbar.ivRight.setVisibility(View.INVISIBLE);
        }


        // Status bar setup: main colour, transparent bar, light font (first argument false); init
        // applies the settings.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();


        // The list is created empty so the strip shows nothing until the profile loads.
        photos = new ArrayList<>();
        xcAdapter = new UserXcAdapter(mContext, photos);
        xcAdapter.setOnItemClickListener(new UserXcAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int currentPosition) {
            }
        });
        // Photos scroll left to right (not reversed).
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvPhotos.setLayoutManager(layoutManager);
        rvPhotos.setAdapter(xcAdapter);

        // Every listener goes to onClick, which dispatches by view id; it also handles ivBack and
        // ivRight, the ids it expects from the toolbar's listener.
        toolbar.setClickListener(this::onClick);
        tvJhy.setOnClickListener(this::onClick);
        tvDzh.setOnClickListener(this::onClick);
        llAttend.setOnClickListener(this::onClick);
        ivIcon.setOnClickListener(this::onClick);

        // The id comes from the intent, so it shows before the request returns.
        tvId.setText("ID：" + userId);
        getUserHomePage();
    }


    /*
     * 获取用户主页
     * */
    private void getUserHomePage() {
        // Sends the viewer's uid from preferences ("" if none is stored) with the target userId;
        // the server replies with the profile plus the viewer's relation to it.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("userId", userId);
        OkHttpHelper.getInstance().post_json(mContext, Url.userIndex, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Stored first, so the later tap guards pass only after a successful load.
                userBean = bean;
                //nickname
                tvNickname.setText(userBean.nickname);

                // Photos are appended, not replaced; this method is called only once, from
                // onCreate.
                if (bean.photos != null) {
                    //相册
                    photos.addAll(bean.photos);
                    xcAdapter.notifyDataSetChanged();
                }


                //icon
                PicassoUtil.setImag(mContext, bean.icon, ivIcon);
                //remarks
                if (!StringUtil.isEmpty(bean.remarks)) {
                    tvremarks.setVisibility(View.VISIBLE);
                    tvremarks.setText(bean.remarks);
                }


                //image
                if (!StringUtil.isEmpty(bean.image)) {
                    PicassoUtil.setImag(mContext, bean.image, ivImage);
                } else {
                    PicassoUtil.setImag(mContext, bean.icon, ivImage);
                }


                //isLike
                if (bean.isLike.equals("1")) {
                    tvAttend.setText("已喜欢");
                    ivAttend.setVisibility(View.GONE);
                } else {
                    ivAttend.setVisibility(View.VISIBLE);
                    tvAttend.setText("喜欢");
                }


                // DistanceUtil formats the raw distance value for display.
                tvdistance.setText(DistanceUtil.formatDistance(bean.distance));
                //content
                if (!StringUtil.isEmpty(bean.content)) {
                    tvcontent.setText(bean.content);
                }

                //age
                if (!StringUtil.isEmpty(bean.age)) {
                    tvage.setText("年龄：" + bean.age);
                }
                //sex
                if (!StringUtil.isEmpty(bean.sex)) {
                    // "0" shows female and "1" shows male; any other value leaves the row
                    // unchanged.
                    switch (bean.sex) {
                        case "0":
                            tvsex.setText("性别：女");
                            break;
                        case "1":
                            tvsex.setText("性别：男");
                            break;
                    }
                }

                //height
                if (!StringUtil.isEmpty(bean.height)) {
                    tvheight.setText("身高：" + bean.height);
                }

                //weight
                if (!StringUtil.isEmpty(bean.weight)) {
                    tvweight.setText("体重：" + bean.weight);
                }

                //blood
                if (!StringUtil.isEmpty(bean.blood)) {
                    tvblood.setText("血型：" + bean.blood);
                }

                //constellation
                if (!StringUtil.isEmpty(bean.constellation)) {
                    tvconstellation.setText("星座：" + bean.constellation);
                }

                //city
                if (!StringUtil.isEmpty(bean.city)) {
                    // Only city is checked, and province is joined in front with a space; for
                    // example province 广东 and city 深圳 give "故乡：广东 深圳".
                    tvcity.setText("故乡：" + bean.province + " " + bean.city);
                }

                //zodiac
                if (!StringUtil.isEmpty(bean.zodiac)) {
                    tvzodiac.setText("属相：" + bean.zodiac);
                }

                //education
                if (!StringUtil.isEmpty(bean.education)) {
                    tveducation.setText("学历：" + bean.education);
                }

                //industry
                if (!StringUtil.isEmpty(bean.industry)) {
                    tvindustry.setText("所属行业：" + bean.industry);
                }

                //job
                if (!StringUtil.isEmpty(bean.job)) {
                    tvjob.setText("职业：" + bean.job);
                }


                //vip
                switch (bean.vip) {
                    case "0":
                        ivVip.setImageResource(R.drawable.ic_hy_pt);
                        break;
                    case "1":
                        ivVip.setImageResource(R.drawable.ic_hy_nian);
                        break;
                    case "2":
                        ivVip.setImageResource(R.drawable.ic_hy_yj);
                        break;
                    case "3":
                        ivVip.setImageResource(R.drawable.ic_hy_linshi);
                        break;
                }

                // A friend ("1") has no add-friend button and gets the 备注 and 删除 menu entries.
                isFriends = bean.isFriends;
                if (isFriends.equals("1")) {
                    tvJhy.setVisibility(View.GONE);
                } else {
                    tvJhy.setVisibility(View.VISIBLE);
                }

                // Kept only for the menu, which offers 拉黑 when it is "0" and 移除黑名单 otherwise.
                isBlacklist = bean.isBlacklist;

                // Only "0" hides the greet button; there is no else branch, so any other value
                // leaves it as laid out.
                msgState = bean.msgState;
                if (msgState.equals("0")) {
                    tvDzh.setVisibility(View.GONE);
                }

            }

            // A failure (its note or the network message is shown) keeps the layout defaults and
            // leaves userBean and the flags null, so the taps that need them do nothing.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //喜欢、取消喜欢用户
    private void collectUser(String type) {
        // Sends "1" to like or "2" to unlike the target, with the viewer uid and target id.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);//1喜欢  2取消
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("otherId", userId);
        OkHttpHelper.getInstance().post_json(this, Url.collectUser, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // On success the label and heart icon change exactly as in the profile load, so
                // the next tap sends the opposite type; on failure nothing changes and a retry
                // sends the same type.
                switch (type) {
                    case "1":
                        tvAttend.setText("已喜欢");
                        ivAttend.setVisibility(View.GONE);
                        break;
                    case "2":
                        tvAttend.setText("喜欢");
                        ivAttend.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /*
     * 拉黑用户/移除黑名单
     * */
    private void saveBlacklist(String type) {
        // Sends "1" to block or "2" to unblock the target, with the viewer uid and target id.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type); //1拉黑 2移除
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("otherId", userId);
        OkHttpHelper.getInstance().post_json(this, Url.saveBlacklist, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Other screens can react to the relation change through the EVT_DoFriend event
                // sent here.
                eventCenter.sendType(EventCenter.EventType.EVT_DoFriend);
                // Updating the flag flips the next menu: after type "1" it holds "1", so the menu
                // offers 移除黑名单 instead of 拉黑.
                if (type.equals("1")) {
                    isBlacklist = "1";
                } else {
                    isBlacklist = "0";
                }
                ToastUtil.show("成功");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /*
     * 修改好友备注
     * */
    private void editFriendNickname(String nickname) {
        // Sets the viewer's remark name for this friend on the server.
        Map<String, Object> map = new HashMap<>();
        map.put("friendId", userId); //好友ID
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("nickname", nickname);
        OkHttpHelper.getInstance().post_json(this, Url.editFriendNickname, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The remark row is shown with the new name, so a later greet opens the
                // conversation under that name.
                tvremarks.setVisibility(View.VISIBLE);
                tvremarks.setText(nickname);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /*
     * 删除好友
     * */
    private void deleteFriend() {
        // Removes the target from the viewer's friends.
        Map<String, Object> map = new HashMap<>();
        map.put("friendId", userId); //好友ID
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        OkHttpHelper.getInstance().post_json(this, Url.deleteFriend, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("删除成功！");
                // With isFriends set to "0", the add-friend button shows again and the next menu
                // leaves out 备注 and 删除.
                isFriends = "0";
                if (isFriends.equals("1")) {
                    tvJhy.setVisibility(View.GONE);
                } else {
                    tvJhy.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /*
     * 加好友
     * */
    private void addFriend(String content, String nickname) {
        // Sends a friend request with a remark name and a message; the parameter order is content
        // first, nickname second.
        Map<String, Object> map = new HashMap<>();
        map.put("friendId", userId); //好友ID
        map.put("nickname", nickname);//昵称
        map.put("content", content);//内容
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        OkHttpHelper.getInstance().post_json(this, Url.addFriend, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Only a toast on success: isFriends and the add-friend button are left as they
                // are.
                ToastUtil.show("邀请已发送");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // View ids choose the action; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Opens a full-screen viewer from the avatar with the icon URL, with the save button
            // hidden.
            case R.id.ivIcon:
                if (userBean == null) break;
                new XPopup.Builder(mContext)
                        .asImageViewer(ivIcon, userBean.icon, new PopupImageLoader())
                        .isShowSaveButton(false)
                        .show();
                break;
            case R.id.ivRight:
                if (userBean == null) break;
                // Menu entries are built from the current flags, for example a friend who is not
                // blocked gets [备注, 拉黑, 举报, 删除], and a blocked non-friend gets [移除黑名单, 举报].
                List<String> list = new ArrayList<>();
                if (isFriends.equals("1")) {
                    list.add("备注");
                }
                if (isBlacklist.equals("0")) {
                    list.add("拉黑");
                } else {
                    list.add("移除黑名单");
                }
                list.add("举报");
                if (isFriends.equals("1")) {
                    list.add("删除");
                }

                // The menu opens as a drop-down under the toolbar's right button.
                showPopupWindow(toolbar.ivRight, list);
                break;
            case R.id.llAttend://喜欢、已喜欢
                // Viewers whose AppConsts.vip is "0" get a prompt whose right button opens
                // VipCenterFra with an empty bundle, and the action stops here.
                if (AppConsts.vip.equals("0")) {
                    new NormalHintDialog(mContext,
                            "温馨提示",
                            "您还不是会员，请先购买或升级成为会员之后，才可以继续哦！",
                            "取消",
                            "开通会员")
                            .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {
                                }

                                @Override
                                public void OnRightClick() {
                                    ActivitySwitcher.startFragment(mContext, VipCenterFra.class, new Bundle());
                                }
                            }).show();
                    return;
                }

                // The label, not a flag, decides the toggle: only the exact text 喜欢 sends "1"
                // (like); any other text sends "2".
                if (tvAttend.getText().equals("喜欢")) {
                    collectUser("1");
                } else {
                    collectUser("2");
                }
                break;
            case R.id.tvDzh://打招呼
                if (AppConsts.vip.equals("0")) {
                    new NormalHintDialog(mContext,
                            "温馨提示",
                            "您还不是会员，请先购买或升级成为会员之后，才可以继续哦！",
                            "取消",
                            "开通会员")
                            .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {
                                }

                                @Override
                                public void OnRightClick() {
                                    ActivitySwitcher.startFragment(mContext, VipCenterFra.class, new Bundle());
                                }
                            }).show();
                    return;
                }

                // Greeting also needs the target to be a member; a target whose vip is "0" only
                // gets an information dialog.
                if (userBean == null) return;
                if (userBean.vip.equals("0")) {
                    new CustomHintDialog(mContext,
                            "温馨提示",
                            "对方不是会员，所有人无法与他联系！",
                            "我知道了")
                            .show();
                    return;
                }
                // isShown is true only when the remark row and its parents are visible, so the
                // remark name is used once one has been loaded or set, and the nickname otherwise.
                if (tvremarks.isShown()) {
                    RongUtil.startConversation(mContext, userId, tvremarks.getText().toString());
                } else {
                    RongUtil.startConversation(mContext, userId, tvNickname.getText().toString());
                }
                break;
            case R.id.tvJhy://加好友
                if (AppConsts.vip.equals("0")) {
                    new NormalHintDialog(mContext,
                            "温馨提示",
                            "您还不是会员，请先购买或升级成为会员之后，才可以继续哦！",
                            "取消",
                            "开通会员")
                            .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {
                                }

                                @Override
                                public void OnRightClick() {
                                    ActivitySwitcher.startFragment(mContext, VipCenterFra.class, new Bundle());
                                }
                            }).show();
                    return;
                }
                // The same two membership checks as greeting apply before the friend-request
                // dialog opens.
                if (userBean == null) return;
                if (userBean.vip.equals("0")) {
                    new CustomHintDialog(mContext,
                            "温馨提示",
                            "对方不是会员，无法进行此操作！",
                            "我知道了")
                            .show();
                    return;
                }
                // The dialog shows the target's icon, nickname and tier; its confirm callback
                // returns (text, content), which is reordered into addFriend(content, text).
                AddFriendDialog addFriendDialog = new AddFriendDialog(mContext, userBean.icon, userBean.nickname, userBean.vip, userId, new AddFriendDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String text, String content) {
                        addFriend(content, text);
                    }
                });
                addFriendDialog.show();
                break;
        }
    }


    /**
     * Runs the action for a tapped menu entry; the viewer membership check applies to every entry,
     * reporting included.
     */
    private void doClick(String item) {
        if (AppConsts.vip.equals("0")) {
            new NormalHintDialog(mContext,
                    "温馨提示",
                    "您还不是会员，请先购买或升级成为会员之后，才可以继续哦！",
                    "取消",
                    "开通会员")
                    .setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(mContext, VipCenterFra.class, new Bundle());
                        }
                    }).show();
            return;
        }
        // Matches on the label strings, so they must equal the ones built in onClick exactly; an
        // unknown label does nothing.
        switch (item) {
            case "备注":
                // The remark dialog passes the entered text straight to editFriendNickname.
                InputDialog inputDialog = new InputDialog(mContext, "修改备注", "请输入备注名称", new InputDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        editFriendNickname(text);
                    }
                });
                inputDialog.show();
                break;
            case "拉黑":
                // Blocking runs only after the right-hand confirm button; the left button closes
                // the dialog without a request.
                NormalDialog normalDialog = new NormalDialog(mContext, "确定将该用户拉入黑名单？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }

                            @Override
                            public void OnRightClick() {
                                saveBlacklist("1");
                            }
                        });
                normalDialog.show();
                break;
            case "移除黑名单":
                // Unblocking uses the same confirm pattern and sends type "2".
                NormalDialog normalDialog1 = new NormalDialog(mContext, "确定将该用户移出黑名单？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }

                            @Override
                            public void OnRightClick() {
                                saveBlacklist("2");
                            }
                        });
                normalDialog1.show();
                break;
            case "举报":
                // Reporting opens SelectTypeFra with the target as otherId and type "4".
                Bundle bundle = new Bundle();
                bundle.putString("otherId", userId);
                bundle.putString("type", "4");
                ActivitySwitcher.startFragment(this, SelectTypeFra.class, bundle);
                break;
            case "删除":
                // Deleting a friend also needs the right-hand confirmation before deleteFriend
                // runs.
                NormalDialog normalDialog2 = new NormalDialog(mContext, "确定删除该好友吗？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                deleteFriend();
                            }
                        });
                normalDialog2.show();
                break;
        }
    }

    /**
     * Created on the first showPopupWindow call and kept for the life of the activity.
     */
    PopupWindow mMenuPop;

    private void showPopupWindow(View view, List<String> items) {
        // A new list layout and adapter are built on every call, so each menu reflects the flags
        // at the time of the tap.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_list, null);
        ListView lv = layout.findViewById(R.id.lvItem);
        PopItemsAdapter adapter = new PopItemsAdapter(mContext, items);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // items is this call's list, so the position maps to the entry the user actually
                // tapped.
                String item = items.get(position);
                // The menu is dismissed before doClick, so any dialog it opens appears without the
                // menu over it.
                mMenuPop.dismiss();
                doClick(item);
            }
        });

        // The PopupWindow is built only on the first call and reused afterwards, with this call's
        // items as its content.
        if (mMenuPop == null) {
            // The last argument makes the window focusable.
            mMenuPop = new PopupWindow(layout,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
        }
        // On reuse, setting the content swaps in this call's list layout.
        mMenuPop.setContentView(layout);

        // Shown just below the anchor view.
        mMenuPop.showAsDropDown(view);

    }
}
