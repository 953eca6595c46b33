/*
 * Holds the server endpoint addresses as public static strings, nearly all built by joining the
 * base address in IP with a fixed path. Static fields initialize in the order they are written, so
 * IP must come before every field that uses it. Each derived address is computed once, when the
 * class first loads, from the value IP has at that moment. Assigning IP later changes none of the
 * derived fields, though each field can still be reassigned on its own because none is final.
 */
package com.dorrivik.nnxy.http;

/**
 * Every member is a static field and there are no methods, so callers read the addresses straight
 * off the class.
 */
public class Url {

    /**
     * The base address comes from the "nnxy.server" system property, with the built-in default
     * used only when that property is unset. It must be set before the class loads to affect the
     * fields below, which read IP only at that point.
     */
    public static String IP = System.getProperty("nnxy.server", "http://203.0.113.10:80");

    /**
     * A fixed absolute image address that does not use IP, so changing the server property leaves
     * it unchanged.
     */
    public static String PIC = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1571820173409&di=45f59a699bc1a9b38d93f3cf0a37f523&imgtype=0&src=http%3A%2F%2Fimg.mp.itc.cn%2Fupload%2F20170721%2Fc6ed94477fc34dbaa6b9344035c29f04_th.jpg";

    /**
     * A prefix that ends in "uid=", so callers append the user id directly; for example, appending
     * "42" yields an address ending "?uid=42". It is a separate field from SHAREURL further down,
     * because Java names differ by letter case.
     */
    public static String SHAREURl = "http://share.example/share/#/?uid=";

    //用户协议
    public static String YHXY = IP + "/display/agreement?id=1";

    //隐私政策
    public static String YSZC = IP + "/display/agreement?id=2";

    //协议 id=3
    public static String JBXZ = IP + "/display/agreement?id=3";

    //文件上传
    public static String uploadFile = IP + "/api/uploadFile";

    //登录-app
    public static String userLogin = IP + "/api/userLogin";

    //注册-app
    public static String register = IP + "/api/register";

    //验证手机验证码
    public static String checkPhone = IP + "/api/checkPhone";

    //发送验证码
    public static String sendSms = IP + "/api/sendSms";

    //重置密码
    public static String resetPassword = IP + "/api/resetPassword";

    //个人资料-头像列表
    public static String avatarList =  IP +  "/api/avatarList";

    //首页
    public static String findUserList =  IP +  "/api/findUserList";

    //用户信息展示
    public static String userIndex =  IP +  "/api/userIndex";

    //管理收藏
    public static String collectUser =  IP +  "/api/collectUser";

    //设置黑名单
    public static String saveBlacklist =  IP +  "/api/saveBlacklist";

    //举报原因下拉列表
    public static String optionList =  IP +  "/api/optionList";

    //举报
    public static String addReport =  IP +  "/api/addReport";

    //修改备注名
    public static String editFriendNickname =  IP +  "/api/editFriendNickname";

    //删除好友
    public static String deleteFriend =  IP +  "/api/deleteFriend";

    //添加好友
    public static String addFriend =  IP +  "/api/addFriend";

    //个人中心
    public static String userInfo =  IP +  "/api/userInfo";

    //vip选项列表
    public static String vipOption =  IP +  "/api/vipOption";

    //购买VIP
    public static String buyVip =  IP +  "/api/buyVip";

    //购买积分
    public static String buyPoint =  IP +  "/api/buyPoint";

    //约会列表
    public static String trystList = IP +  "/api/trystList";

    //轮播图列表
    public static String bannerList = IP +  "/api/bannerList";

    //发布约会
    public static String addTryst = IP +  "/api/addTryst";

    //约会详情
    public static String trystDetail = IP +  "/api/trystDetail";

    //参加约会
    public static String addTrystOrder = IP +  "/api/addTrystOrder";

    //用户赴约排期
    public static String userTrystList = IP +  "/api/userTrystList";

    //相亲报名列表
    public static String trystOrderList = IP +  "/api/trystOrderList";

    //取消相亲报名
    public static String cancelTrystOrder = IP +  "/api/cancelTrystOrder";

    //删除排期相亲
    public static String deleteTrystOrder = IP +  "/api/deleteTrystOrder";

    //删除相亲报名记录
    public static String deleteRegisterOrder = IP +  "/api/deleteRegisterOrder";

    //报名选择
    public static String chooseTrystOrder = IP +  "/api/chooseTrystOrder";

    //完善个人信息接口
    public static String updateUserCategory = IP +  "/api/updateUserCategory";

    //完善个人信息接口
    public static String updateUserInfo = IP +  "/api/updateUserInfo";

    //他人信息列表
    public static String userList = IP +  "/api/userList";

    //我的邀请码
    public static String userInviter = IP +  "/api/userInviter";

    //用户邀请列表
    public static String inviteList = IP +  "/api/inviteList";

    //绑定邀请码
    public static String bindInviter = IP +  "/api/bindInviter";

    //认证信息列表
    public static String authInfo = IP +  "/api/authInfo";

    //上传认证信息
    public static String addAuth = IP +  "/api/addAuth";

    //用户相册列表
    public static String photoList = IP +  "/api/photoList";

    //删除照片
    public static String deletePhoto = IP +  "/api/deletePhoto";

    //相册添加
    public static String addPhoto = IP +  "/api/addPhoto";

    //常见问题
    public static String faq = IP +  "/api/faq";


    //修改密码
    public static String editPassword = IP +  "/api/editPassword";

    //消息免打扰
    public static String editUserMsgState = IP +  "/api/editUserMsgState";

    //关于
    public static String about = IP +  "/api/about";


    //提交意见反馈
    public static String feedback = IP +  "/api/feedback";


    //注销账号
    public static String logoff = IP +  "/api/logoff";

    //版本更新检查
    public static String versionUpdate = IP +  "/api/versionUpdate";


    //消息列表-用户信息列表
    public static String msgUserList = IP +  "/api/msgUserList";

    //消息列表-消息列表
    public static String msgList = IP +  "/api/msgList";

    //好友列表
    public static String friendList = IP +  "/api/friendList";

    //互动记录
    public static String friendsLogList = IP +  "/api/friendsLogList";

    //审核好友记录状态审核
    public static String auditFriend = IP +  "/api/auditFriend";

    //搜索相亲
    public static String searchList = IP +  "/api/searchList";

    //消息-消息清空
    public static String clearMsg = IP +  "/api/clearMsg";

    //删除互动记录
    public static String deleteFriendLog = IP +  "/api/deleteFriendLog";

    //删除谁看过我
    public static String deleteMemberLook = IP +  "/api/deleteMemberLook";

    //首页上传用户位置
    public static String updateCoords = IP +  "/api/updateCoords";


    /**
     * The upload endpoints and agreement pages from here on add a "/boxgame" segment after IP,
     * unlike the "/api" and "/display" paths above. As a result, agreement ids 2 and 3 appear
     * twice, once under each path root.
     */
    public static String THE_SERVER_UPLOADIMAGE =   IP +"/boxgame/api/uploadFiles"; //上传服 图片

    //上传视频
    public static String THE_SERVER_UPLOADVideo = IP +"/boxgame/api/uploadvideo";

    //上传语音 audio
    public static String THE_SERVER_UPLOADAUDIO = IP +"/boxgame/api/uploadaudio";


    //隐私保护协议
    public static String YSBHXY = IP +"/boxgame/display/agreement?id=2";

    //服务协议
    public static String FWXY = IP +"/boxgame/display/agreement?id=3";

    //充值
    public static String CZGZ = IP +"/boxgame/display/agreement?id=5";

    /**
     * A complete page address rather than a prefix, and not built from IP.
     */
    public static String SHAREURL = "http://app-share.example/boxgame/share/index.html";//分享地址
}
