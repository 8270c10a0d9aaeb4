/*
 * Holds the event and page identifier strings for analytics tracking as public constants, with no
 * methods and no state. Callers pass a field's value as the key for an event or page, so the
 * string value is what gets recorded, not the field name. Because each field is a String constant
 * with a literal initializer, the compiler copies its value into every class that reads it, so
 * changing a value takes effect only in classes that are recompiled.
 */
package cn.solridor.utils.share;

/**
 * 统计类 ，统计事件，需要注意的是，每个埋点统计在同一个界面只能出现一次，不然数据会不准确
 */
public class UmengCountUtils {
    /**
     * This field's value matches its name, while most values below differ from their names, so
     * look up the value itself before searching recorded data for a key.
     */
    public final static String MYSIGN = "MYSIGN";
    /**
     * The value "HomeMyShow" shares nothing with the field name, so code that reads this field and
     * data recorded under "HomeMyShow" are linked only through this line.
     */
    public final static String HOME_SHOW_VIDEO_PAGE = "HomeMyShow";//首页进入秀一下
    public final static String VIDEODETAIL = "videodetail";//视频详情
    /**
     * The four EVEN_TOPIC fields carry the same trailing comment and differ only in the suffix 1
     * to 4, which gives each slot its own key, so a count for slot 2 never mixes with slot 1.
     */
    public final static String EVEN_TOPIC_1 = "EVEN_TOPIC_1";//热门话题播放次数
    public final static String EVEN_TOPIC_2 = "EVEN_TOPIC_2";//热门话题播放次数
    public final static String EVEN_TOPIC_3 = "EVEN_TOPIC_3";//热门话题播放次数
    public final static String EVEN_TOPIC_4 = "EVEN_TOPIC_4";//热门话题播放次数
    /**
     * The value is lower case with underscores, while nearby values such as "PopularList" use
     * capitalised words, so keys do not share one spelling style and must be copied exactly.
     */
    public final static String TWELVE_SECOND = "twelve_second";//12秒播放次数
    public final static String POPULAR_LIST = "PopularList";//热门列表
    public final static String MOMENT = "moment";//朋友圈
    public final static String MORE_PIAN_PAGE = "GetMorePianTouViewController";//更多片头片尾
    public final static String VIDEO_FILTER = "videofilter";//视频滤镜
    /**
     * COMMENT_COUNT is "CommentCount" and VIDEODETAIL_COMMENT further down is
     * "videodetail_comment", so they are two separate keys even though both relate to comments.
     */
    public final static String COMMENT_COUNT = "CommentCount";//评论数量
    public final static String VIP_TEN_MINUTES = "vip_ten_minutes";//VIP 十分钟
    public final static String SEARCH_VIDEO = "searchvideo";//搜索视频
    public final static String PERSONAL_SIGN_IN = "PersonalSignIn";//个性签名
    public final static String PERSONHOME = "personhome";//个人主页
    public final static String VIDEO_TITLES = "videotitles";//视频标题
    public final static String FANS = "fans";//粉丝
    public final static String DOWNDOAD_MUSIC_ONLINE = "downloadmoremusic";//在线下载
    /**
     * FRIENDQQ and FRIENDWINXIN have no trailing comment; their values are their names in lower
     * case.
     */
    public final static String FRIENDQQ = "friendqq";
    public final static String FRIENDWINXIN = "friendwinxin";
    /**
     * DISCOVERY_FRAGMENT ("DiscoveryShow") and DISCOVERY_PAGE ("DiscoveryViewController") are
     * different strings, so using one in place of the other records under a different key.
     */
    public final static String DISCOVERY_FRAGMENT = "DiscoveryShow";
    public final static String HOME_FRAGMENT = "HomePageShow";
    public final static String CHANGE_COVER = "change_cover";//切换封面
    public final static String VIDEO_RELEASE_LOCATION = "video_release_location";//发布位置
    public final static String VIDEO_RELEASE_TAG = "video_release_tag";//发布标签
    public final static String VIDEO_RELEASE = "video_release";//发布视频
    public final static String HAPPY = "happy";//开心
    public final static String TRAVEL = "travel";//旅行
    public final static String HOT_VIDEO_PAGE = "HotVideoController";//今日热点
    public final static String NEW_VIDEO_PAGE = "NewVideoController";//最新视频
    public final static String MY_FAVORITE_PAGE = "MyFavorite";//我的收藏
    public final static String MY_ATTENTION_PAGE = "MyAttention";//我的关注
    public final static String MY_FANS_PAGE = "MyFans";//我的粉丝
    public final static String SYNC_SINA_PAGE = "SyncSina";//新浪同步
    public final static String SYNC_QZONE_PAGE = "SyncQZone";//同步QQ空间
    public final static String SYNC_WECHAT_PAGE = "SyncWeChat";//同步微信
    public final static String MESSAGE_FANS_PAGE = "MessageMyFans";//消息粉丝
    public final static String MESSAGE_COMMENT_PAGE = "MessageComment";//消息评论
    public final static String MESSAGE_PRAISE_PAGE = "MessagePraise";//消息赞
    public final static String MESSAGE_CONTENT_PAGE = "MessageContent";//消息内容
    public final static String ALL_ACTIVITIES_PAGE = "AllActivitiesController";//查看全部活动
    public final static String JOIN_ACTIVITIES_PAGE = "JoinActivitiesController";//参与活动
    /**
     * Values ending in "Controller" or "ViewController" name screens, which fits the class
     * comment's split between page-entry tracking and general events.
     */
    public final static String VIEWPAGER_PAGE = "ViewPagerController";//viewpager
    public final static String CUT_VIEW_PAGE = "VideoCutViewController";//视频剪辑界面
    public final static String NOTIFICATION_PAGE = "MessageNotificationViewController";//通知界面
    public final static String VIDEO_RECORDING = "VideoRecording";//录制提交的视频
    public final static String VIDEO_IMPORTEREN = "Videomporteren";//导入提交的视频
    public final static String VIDEO_ACTIVES_PAGE = "HotActivesViewController";//热门活动
    public final static String VIDEO_ACTIVES_DETAILS_PAGE = "MVActivityDetailViewController";//热门活动详情
    public final static String VIDEO_DETAIL_PAGE = "VideoDetailsController";//视频详情界面
    public final static String UPDATE_USER_INFO = "UpdateUserInfo";//更新用户信息
    public final static String ABOUT_UPDATE_PAGE = "AboutUpdateController";//检查更新
    public final static String ACTIVITIES_BANNER_PAGE = "ActivitesBannerController";//活动
    public final static String MY_DRAFT_PAGE = "MyDraftController";//草稿视频
    public final static String ADD_LOCATION_PAGE = "AddLocation";//添加地址
    public final static String ADD_TAG_PAGE = "AddTag";//添加标签
    /**
     * CLEAR_CACHE_PAGE ("ClearCacheController") and CLEARCACHE ("clearcache") share the trailing
     * comment but not the value, so they count separately.
     */
    public final static String CLEAR_CACHE_PAGE = "ClearCacheController";//清除缓存
    public final static String EXIT_PAGE = "ExitController";//退出
    public final static String MUTE_PAGE = "MuteController";//静音
    public final static String DISCOVERY_PAGE = "DiscoveryViewController";//发现
    public final static String HOT_TAG_PAGE = "HotTagController";//热门标签
    public final static String VIDEO_DATA_PAGE = "MyVideosViewController";//视频管理
    public final static String VIDEO_CUSTOM_COVER = "VideoCustomCoverController";//自定义视频封面
    public final static String SETTING_MYDATA_PAGE = "SettingMyDataController";//个人资料管理
    public final static String SETTING_MORE_PAGE = "MoreViewController";//更多界面
    /**
     * The two capture values differ only in the suffix after "CaptureType", so only that suffix
     * tells the two capture kinds apart.
     */
    public final static String CAPTURE_DEFULT = "CaptureTypeDefult";//截屏默认
    public final static String CAPTURE_POSTER = "CaptureTypePoster";//截屏海报
    public final static String VIDEO_LEADING_PAGE = "VideoLeadingController";//视频导航
    public final static String LOCAL_MORE_MUSIC = "local_more_music";//本地更多音乐
    public final static String LOCAL_MUSIC = "localmusic";//本地音乐
    public final static String MUSIC_OLINE_PAGE = "PickMusicOnlineMusicViewController";//在线音乐
    public final static String MUSIC_LOCAL_PAGE = "PickMusicLocalDownloadViewController";//本地下载音乐
    public final static String TAG_PAGE = "PublishTagListViewController";//PublishTagListViewController
    public final static String PUBLISH_PAGE = "PublishViewController";//发布 PublishViewController
    public final static String CAPTURE_PAGE = "CaptureViewController";//截屏CaptureViewController
    public final static String VIDEO_POSTER = "VideoPoster";//海报
    public final static String SRARCH_PAGE = "SearchController";//搜索
    public final static String FNAS_PAGE = "GetFansListViewController";//获取粉丝列表
    public final static String SEARCH_USER = "searchuser";//搜索用户
    public final static String SEARCH_ACTIVITY = "searchactivity";//搜索活动
    public final static String HEADER_IMAGE_PAGE = "ImageHeader";//头像
    public final static String HOME_ATTENTION_PAGE = "HomeAttentionController";//首页关注
    public final static String HOME_CLOSED_PAGE = "HomeClosedController";//首页
    /**
     * From here the modifiers read "public static final" instead of "public final static"; Java
     * treats both orders the same, so the two groups behave identically.
     */
    public static final String ATTENTION = "attention";//关注列表点击数量
    public static final String LOGIN_QQ = "login_qq";//QQ登陆
    public static final String LOGIN = "login";//登陆
    public static final String LOGINOUT = "loginout";//注销登录
    public static final String ALL_ACTIVITY = "all_activity";//全部活动
    /**
     * The PLAY_BANNEL and FIXATION_BANNEL fields are numbered 1 to 4 with no slot 0, so code that
     * maps a zero-based position onto them has to add one.
     */
    public static final String PLAY_BANNEL_1 = "play_bannel_1";//资源位1点击次数
    public static final String PLAY_BANNEL_2 = "play_bannel_2";//资源位2点击次数
    public static final String PLAY_BANNEL_3 = "play_bannel_3";//资源位3点击次数
    public static final String PLAY_BANNEL_4 = "play_bannel_4";//资源位4点击次数
    public static final String FIXATION_BANNEL_1 = "fixation_bannel_1";//固定广告位1
    public static final String FIXATION_BANNEL_2 = "fixation_bannel_2";//固定广告位2
    public static final String FIXATION_BANNEL_3 = "fixation_bannel_3";//固定广告位3
    public static final String FIXATION_BANNEL_4 = "fixation_bannel_4";//固定广告位4
    /**
     * TV_PROGRAM_MATCH and MY_PROGRAM_MATCH have no trailing comment, and the value "ProgramRank"
     * does not follow the field name.
     */
    public static final String TV_PROGRAM_MATCH = "TvProgramMatch";
    public static final String MY_PROGRAM_MATCH = "ProgramRank";
    public static final String LOGIN_WINXIN = "login_winxin";//微信登陆
    public static final String LOGIN_SINA = "login_sina";//微博登陆
    /**
     * REGISTER and FAVORITE use all-capital values while most event values are lower case, so a
     * key with different case is a different key.
     */
    public static final String REGISTER = "REGISTER";//注册
    public static final String SAVE_DRAFT = "SaveDraft";//保存草稿
    public static final String CLEARCACHE = "clearcache";//清除缓存
    public static final String FAVORITE = "FAVORITE";//收藏
    public static final String PRAISE_COUNT = "PraiseCount";//点赞数
    public static final String PLAY_COUNT = "PlayCount";//播放数
    public static final String SHARE_COUNT = "ShareCount";//分享数
    /**
     * The three VIDEO_FROM and OVER_LENGTH values record where a chosen video came from or why it
     * was refused, and each is a separate key.
     */
    public static final String VIDEO_FROM_PHONE = "VideoFromPhone";//从手机选取视频
    public static final String VIDEO_OVER_LENGTH = "VideoOverLength";//视频超过规定时长
    public static final String VIDEO_FROM_DRAFT = "VideoFromDraft";//从草稿端选取视频
    public static final String MYDATA = "mydata";//我的资料
    public static final String MYMSG = "mymsg";//我的消息
    public static final String SYSTEMMSG = "systemmsg";//系统消息
    /**
     * The share fields all start with "videodetail_", which is VIDEODETAIL's value plus an
     * underscore and a channel, so the detail-screen events group under one prefix.
     */
    public static final String VIDEODETAIL_SHARE_WECHAT = "videodetail_share_wechat";//详情微信个人
    public static final String VIDEODETAIL_SHARE_WECHATCIRCLE = "videodetail_share_wechatcircle";//详情微信朋友圈
    public static final String VIDEODETAIL_SHARE_SINA = "videodetail_share_sina";//详情新浪微博
    public static final String VIDEODETAIL_SHARE_QZONE = "videodetail_share_qzone";//详情QQ空间
    public static final String VIDEODETAIL_SHARE_QQ = "videodetail_share_qq";//详情QQ好友
    /**
     * VIDEODETAIL_SHARE_WOPAI has no trailing comment; its value follows the same
     * "videodetail_share_" pattern as the other channels.
     */
    public static final String VIDEODETAIL_SHARE_WOPAI = "videodetail_share_wopai";
    public static final String VIDEODETAIL_COMMENT = "videodetail_comment";//视频详情评论
    /**
     * This is the last constant. The class declares no constructor, so Java supplies a public
     * no-argument one, but an instance holds no fields beyond these statics.
     */
    public static final String VIDEODETAIL_LIKE = "videodetail_like";//视频详情点赞


    /********
     * 自定义埋点 通用事件统计 1、统计入口按钮的点击次数，分享到各渠道的情况
     * 不需要结束的为通用事件，不需要写入ID
     * 当前界面需要统计该页面进入次数的 为自定义埋点
     */
}
