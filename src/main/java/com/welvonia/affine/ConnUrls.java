package com.welvonia.affine;

import com.welvonia.affine.utils.BaseUtils;

/**
 * @Description 储存的一些链接
 */

public class ConnUrls {
    /**
     * Host root with no trailing slash. BASE_URL and IMAGE_BASE_URL are built from it, so adding a
     * trailing slash here would double the slash before every path. The setting affine.server
     * points it at another server.
     */
    public static final String base = System.getProperty("affine.server", "https://www.server.example");//总网页
    public static final String BASE_URL = base + "/Api.php";//总链接
    public static final String IMAGE_BASE_URL = base;
    public static final String IMAGE_BASE_URL_NEW = base + "/";
    /**
     * Unlike the endpoint constants, this value is a plain label with no leading slash, so it is
     * not a path to join to BASE_URL. The same holds for the three labels that follow.
     */
    public static final String CURRENT_VERSION = "Qinhe_version";//当前的app版本
    /**
     * Literal strings like this one, and every path below except FAMLIY_TO_SEE, are compile-time
     * constants, so javac copies their text into each class that reads them. After a value is
     * edited, the reading classes must be recompiled too, or they keep the old text.
     */
    public static final String CURRENT_ONE = "CURRENT_ONE";//判断登录还是在注册
    /**
     * Holds the text "USER_PHONE", identical to the constant's own name. USER_PASSWORD and
     * CURRENT_ONE follow the same pattern, while CURRENT_VERSION holds a different text from its
     * name.
     */
    public static final String USER_PHONE = "USER_PHONE";//用户手机号
    /**
     * These labels are only text. Nothing in this class reads or writes anything under them;
     * whatever they key is handled by the classes that use them.
     */
    public static final String USER_PASSWORD = "USER_PASSWORD";//用户密码
    //新版本登陆获取手机验证码
    public static final String LOGINWECHAT_GETCODE = "/Login/getWxPhoneVerifCode";
    //微信登陆
    public static final String LOGINWECHATORQQ = "/Login/getWxQQInfo";
    //新版本快速登录//快速登录
    public static final String QUICK_LOGIN = "/Login/getQuickSignIn";
    //获取手机验证码
    public static final String REGISTER1_CODE = "/Login/getQuickVerifCode";
    //修改资料
    public static final String SETTHEM = "/Member/getMemberInfoEdit?version=2.0";
    /**
     * Checks the installed version under the /Version controller. UPDATE, further down, targets a
     * different route in the same controller, getNewVersion, and fixes its query to from=1. The
     * two constants are not interchangeable even though both concern versions.
     */
    public static final String UPDATE_VERSION = "/Version/getCheckVersion";

    //老用户重新登录
    public static final String AFFINE_LOGIN = "/Login/getSignIn?version=2.0";
    //获取手机验证码
    public static final String BINDERPHONE_CODE = "/Login/getPhoneVerifCode";
    //更换绑定手机号
    public static final String BINDERPHONE_YANZHENGMA_CODE = "/Login/getChangPhone";
    //绑定手机号确认密码
    public static final String BINDERPHONE_YANZHENGMA_MIMA = "/Login/getCheckPwd";
    //重置密码获取手机验证码
    public static final String RESTPWD = "/Login/getPasswordVerifCode?version=1.0.1";
    //更换手机号或者密码时验证验证码是否正确
    public static final String ISCORRECT_CODE = "/Login/getCheckCodeByPassword";
    //更换手机号或者密码时,重置密码
    public static final String RESET_PASS = "/Member/getMemberInfoEdit?version=2.0";
    //设置新密码
    public static final String SETNEWPWD = "/Login/setnewpassword";
    //设置密码
    public static final String SETPASSWORD = "/Login/getSetPassword";
    //修改资料（新）
    public static final String RESET_NEW_PASS = "/Member/getMemberInfoEditNew";
    //登录后设置用户信息
    public static final String LOGINUSERINFOR = "/Login/getSetUserInfo";
    //亲和--获取通讯列表
    public static final String CONTACTLIST = "/Affinity/getCommunicationList?version=1.0.1";
    //亲和--添加朋友请求列表
    public static final String ADD_FAMILY = "/Affinity/getAffinityAddApply";
    //亲和--通过好友---成为好友，从申请列表找好友
    public static final String AGREE_FRIEND = "/Affinity/getAffinityApplyAgree";
    //亲和--删除好友---从申请列表之中
    public static final String DELETE_IN_FRIEND = "/Affinity/getAffinityApplyDel";
    //从申请列表加好友
    public static final String ADD_USER = "/Affinity/getAffinityAddOrdinary";
    //从列表之中邀请别人
    public static final String ADD_HELP_USER = "/Affinity/addFrozenaccount";
    //修改成为代管账号之中的
    public static final String ADD_UPDATER = "/Affinity/updateEscrow";
    //亲友列表界面
    public static final String QINHE_OUTHER_LIST = "/Affinity/getOtherlist";
    //获取我的亲属关系
    public static final String ADD_GETMYRELATIONS = "/Affinity/getMyrelations";
    //删除好友
    public static final String DELETE_FRIEND = "/Affinity/getAffinityDel";
    //更新背景图
    public static final String USER_BG_Add = "/Member/updateBackground";

    //亲和首页
    public static final String NEW_HOME = "/Affinity/qinhe";
    //好友备注
    public static final String FRIEND_REMARK = "/Affinity/getFriendRemark?version=2.0";
    //绑定手机号
    public static final String BINDING_MOBILE = "/Affinity/bindAccount";
    //勾选别人的标签
    public static final String DAIGUAN_GUANGLIANLIST = "/Affinity/setEscrowlist";
    //获取代管账号信息
    public static final String DAIGUAN_GETUSERINFOR = "/Affinity/getEscrowinfo";
    //忽略代管账号的邀请
    public static final String INVITE_HULVE = "/Member/inviteignore";
    //添加代管账号
    public static final String DAIGUAN_ADDESCROW = "/Affinity/addEscrow";
    //取消代管账号
    public static final String DAIGUAN_CANCELESCROW = "/Affinity/cancelEscrow";
    //获取代管账号的列表
    public static final String DAIGUAN_GETESCROWLIST = "/Affinity/getEscrowlist";
    //获取祝福的列表
    public static final String BLESS_INFO = "/Affinity/getBlessInfo";
    //发送祝福
    public static final String BLESS_ADD = "/Affinity/getBlessAdd";
    //代管账号列表
    public static final String DAIGUAN_LIST = "/Affinity/getAffinityAccountList";
    //编辑代管账号
    public static final String DAIGUAN_EDITOR = "/Affinity/getAffinityAccountEdit";
    //删除代管账号
    public static final String DAIGUAN_DELET = "/Affinity/getAffinityAccountDel";
    //首次请求弹出页面
    public static final String WELCOME = "/Affinity/getStartup";
    //创建代管登录密码
    public static final String DAIGUAN_LOGIN = "/Login/getAccountSignIn";
    //代管验证码
    public static final String DAIGUAN_YANZHENG = "/Login/getRegisterSmall";
    //新的好友申请列表
    public static final String LIST_NEW_FRIENDS = "/Affinity/getAffinityApplyList";
    //代管账号再次登录
    public static final String DAIGUAN_LOGIN_TOBIG = "/Login/getAccountSignInAgain";
    //亲和圈
    public static final String CIRCLE_LIST = "/QinCircle/getCircleList?version=2.0.1";
    //我的亲和圈--好友列表
    public static final String MYCIRCLELIST = "/QinCircle/getMyCircleList";
    //其他亲和圈--好友列表
    public static final String OTHERCIRCLELIST = "//QinCircle/getMyCircleList_V2";
    //发布亲和圈
    public static final String CIRCLE_ADD = "/QinCircle/getCircleAdd?version=2.0.1";
    //发布亲圈文章
    public static final String SENDQINQUAN = "/Team/addArticlev2";
    //点赞
    public static final String CIRCLE_PRAISE = "/QinCircle/getCircleLike";
    //评论
    public static final String CIRCLE_COMMENT = "/QinCircle/getCircleComment?version=1.0.1";
    //评论中删除自己的评论
    public static final String CIRCLE_DELETE_COM = "/QinCircle/getCircleMsgDel?version=1.0.1";
    //开始聊天界面
    public static final String COMMUNICATION = "/Talk/getMembertalk";
    //好友聊天
    public static final String ISFRIEND = "/Affinity/getAffinityChatDel";
    //创建群聊
    public static final String CREATGROUP = "/Group/getCreateGroup";
    //更新群聊
    public static final String UPDATE_QUITGROUP = "/Group/getGroupUpdate";
    //退出群聊
    public static final String QUITGROUP = "/Group/getQuitGroup";
    //解散群聊
    public static final String DISMISSGROUP = "/Group/getDismissGroup";
    //群聊信息请求
    public static final String GROUPINFO = "/Group/getGroupInfo";
    //亲和圈删除自己的亲和圈
    public static final String CIRCLE_DELETE = "/QinCircle/getCircleDel";
    //群聊列表请求
    public static final String GROUPLIST = "/Group/getGroupList";
    //头像需要显示的地址
    public static final String CARD_ID = "/Member/getMemberInfoByKey";
    //当亲和首页点击头像后的请求的地址
    public static final String ER_WEI_MA = "/Member/getMemberInfoById";
    //拒绝
    public static final String REFUSE_TO_ADD = "/Affinity/getAffinityApplyRefuse";
    //受邀用户
    public static final String INVITE_LIST = "/Member/invitelist";
    //录音的声音
    public static final String VOICE_LIST = "/Talk/getVoicelist";
    //生成二维码的手机号
    public static final String SEARCH_PHONE = "/Member/getMemberInfoByPhone";
    //通过邀请添加亲友
    public static final String INVITE_ADD = "/Affinity//addfamilybyinvite";
    //发送录音
    public static final String TEST = "/Talk/getAddvoice";
    //修改资料
    public static final String CHANGEINFO = "/Member/getMemberInfoEdit?version=2.0";
    //群公告
    public static final String GET_NoTICESEND = "/Affinity/getNoticesend";
    //获取成员相册列表
    public static final String PHOTO_GET_MEMBER_PHOTO_LIST = "/photo/getmemberphotolist";
    //反馈
    public static final String FEED_BACK = "/Member/getMemberOpinion";
    //获取手机地址
    public static final String GET_ADDRESS = "/Member/getQinLocationList";
    //上传经纬度
    public static final String LATITUDE_LONGITUDE = "/Member/getSetLocation";
    //获取语音数据
    public static final String GETVOICEDATA = "/Talk/getVoicedata";
    //家相册分类什么的
    public static final String PHOTO_GETLIST = "/Photo/getPhotoList";
    //添加相个人相册
    public static final String PHOTO_ADD = "/Photo/getPhoto";
    //删除个人相册照片
    public static final String PHOTO_DEL = "/Photo/getPhotoDel";
    //按家庭获取相册
    public static final String PHOTO_GETLISTFAMILY = "/photo/getlistbyfamily";
    //个人信息
    public static final String OBTAIN_PERSONAL_INFORMATION = "/Member/getMemberInfo";
    //信息
    public static final String NEW_OBTAIN_PERSONAL_INFORMATION = "/Member/getMemberInfoV2";
    //首页亲友列表
    public static final String AFFINE_LIST = "/Affinity/getAffinityList?version=1.0.1";
    //首页亲友轮播列表
    public static final String AFFING_LIST2All = "/Affinity/getAffinitySlideList";
    public static final String SYS_NOTICE = "/Member/getSysNotice";
    //亲友界面日记--亲友日记分类和亲友日记列表
    public static final String GETDIARYLIST = "/Diary/getDiarylist";
    //亲友界面日记--亲友日记发布
    public static final String ADDDIARY = "/Diary/addDiary";
    //亲友界面相册--亲友集团相册列表
    public static final String GETFAMILYPHOTOLIST = "/Photo/getFamilyphotolist";
    //亲友界面相册--亲友集团请求头像重新上传
    public static final String GETFAMILYPHOTOCOVER = "/Photo/getFamilyphotocover";
    //亲友界面相册--亲友集团请求头像设置
    public static final String SETFAMILYPHOTOCOVER = "/Photo/setFamilyphotocover";
    //亲友界面相册--亲友集团增加相册
    public static final String ADDFAMILYPHOTO = "/Photo/addFamilyphoto";
    //亲友界面相册--亲友集团删除相册
    public static final String DELECTFAMILYPHOTO = "/Photo/delFamilyphoto";
    //捐赠.用户请项目信息
    public static final String GETMATTERLIST = "/Matter/getmatterlist";
    //捐赠.用户请首页
    public static final String GETHOMELIST = "/Matter/gethomelist";
    //捐赠.我的捐赠
    public static final String FAMLIY_LIST = "/Matter/getmyMatter";
    //捐赠.添加
    public static final String FAMLIY_ADD = "/Matter/matterAdd";
    //捐赠.我的捐赠修改
    public static final String FAMLIY_UPDATE = "/Matter/matterUpdate";
    //捐赠.我的捐赠获取信息
    public static final String FAMLIY_GET = "/Matter/matterInfo";
    //捐赠.删除
    public static final String FAMLIY_DELET = "/Matter/matterDel";
    /**
     * Holds the same text as FAMLIY_ADD. MATTERINFO and MATTERUPDATE below likewise equal
     * FAMLIY_GET and FAMLIY_UPDATE. Each pair is made of two separate constants, so an edit to one
     * name does not carry over to the other, and callers split between the two names would then
     * reach different routes.
     */
    public static final String MATTERADD = "/Matter/matterAdd";
    public static final String MATTERDEL = "//Matter/matterDel";
    public static final String MATTERINFO = "/Matter/matterInfo";
    /**
     * Equal to FAMLIY_UPDATE; both reach the matterUpdate route in the /Matter controller.
     */
    public static final String MATTERUPDATE = "/Matter/matterUpdate";
    //家谱预览
    public static final String FAMLIY_TO_SEE = base + "/Api.php/Genealogy/getGenealogyPreview";
    //「时光」获取我发布的时光列表
    public static final String TRACK = "/Life/getlifeListbyyear";
    //我的时光首页数据
    public static final String LIFE_WELCOME_MOTH = "/Life/lifeIndex";
    //时光胶囊列表
    public static final String JIAONANG_LIST = "/Genealogy/getCapsuleListV2";
    /**
     * Neighbour of JIAONANG_LIST, which names the V2 capsule list route. The two differ only in
     * their trailing version suffix, so the version a screen uses is chosen by which constant it
     * reads, not by a query parameter. Neither carries a query string of its own.
     */
    public static final String GETCAPSULELISTV3 = "/Genealogy/getCapsuleListV3";
    //亲友相册列表
    public static final String PHOTO_AFFINITYLIST = "/Photo/getPhotoAffinityList";

    /**
     * Creation sits in the /Genealogy controller, together with the detail and delete routes
     * below. JIAONANG_SEND and JIAONANG_DELETE_MY, which cover the caller's own sent capsules, use
     * a separate capsule controller instead.
     */
    public static final String JIAONANG_CREAT= "/Genealogy/getCapsuleAdd";
    //时光列表——我发出的
    public static final String JIAONANG_SEND= "/capsule/getmysendcapsule";
    //时光胶囊详情
    public static final String JIAONANG_DETAILS= "/Genealogy/getCapsuleInfo";
    //时光详情
    public static final String JIAONANG_DETAILS1= "/Genealogy/getCapsuledata";
    //时光删除
    public static final String JIAONANG_DELETE= "/Genealogy/getCapsuleDel";
    //时光删除——我的
    public static final String JIAONANG_DELETE_MY="/Capsule/delmycapsule";
    //时光请求足迹设置信息
    public static final String LIFE_JICHENG_LIST = "/Life/getOrbitSetting";
    //开放时光的用户列表
    public static final String LIFE_FRIEND_LIST = "/Life/openUserlist";
    //时光拒绝继承
    public static final String LIFE_CANCEL_OPEN = "/Life/cancelReadlife";
    //时光填写密码之后返回的验证码继承
    public static final String LIFE_VERIFICAT_SMS = "/Life/smsVerificat";
    //申请查看时光
    public static final String LIFE_REQUSET_PREMISS = "/Life/addReadlife";
    //时光请求推送
    public static final String LIFE_SEND_SMS = "/Life/sendSms";
    //设置时光密码
    public static final String LIFE_SET_PASSWORD = "/Life/newLifepwd";
    //关闭时光密码
    public static final String LIFE_DELET_PASSWORD = "/Life/offSetpwd";
    //时光
    public static final String LIFE_GUIJIALLLIST = "/Life/getlifeList";
    //时光
    public static final String LIFE_GUIJILIST = "/Life/lifeFormonth";
    //时光查看权限设置
    public static final String LIFE_OPEN_PREMISS = "/Life/readLifeset";
    /**
     * Despite its name, the value is the oldSetpwd route. LIFE_SET_PASSWORD holds newLifepwd and
     * LIFE_DELET_PASSWORD holds offSetpwd, so server routes should be matched by value, not by
     * constant name.
     */
    public static final String LIFE_NEW_PASSWORD = "/Life/oldSetpwd";
    //时光更改继续设置
    public static final String LIFE_save = "/Life/getOrbitSettingSave";
    //时光显示时光轴并编辑轴令
    public static final String LIFE_STORY_LIST = "/Life/getOrbitList?version=1.0.1";
    //添加时光轴
    public static final String LIFE_STORY = "/Life/getOrbitAdd";
    //删除时光轴
    public static final String LIFE_STORY_DELETE = "/Life/getOrbitDel";
    //修改时光轴
    public static final String LIFE_STORY_UPDATE = "/Life/getOrbitUpdate";
    //版本更新
    public static final String UPDATE = "/Version/getNewVersion?from=1";
    //生日贺词和祝福
    public static final String HOME_QIFU = "/Bless/shake";
    //我的祈福
    public static final String MY_QIFUUSER = "/Bless/blessInfo";
    //祈福排行榜
    public static final String QIFU_PAIHANGPANG = "/Bless/clanTop";
    //动态消息添加
    public static final String MOVE_ADD = "/Dynamic/get_dynamic_add";
    //动态列表
    public static final String MOVE_LIST_MAIN = "/Dynamic/get_dynamic_list";
    //动态评论点赞
    public static final String MOVE_PRAI_ITEM = "/Dynamic/get_dynamic_msg_praise_add";
    //动态 点赞和取消点赞
    public static final String MOVE_Prais = "/Dynamic/get_dynamic_praise_add";
    //动态 评论
    public static final String MOVE_TO_OTHER = "/Dynamic/get_dynamic_msg_add";
    //动态 回复评论
    public static final String MOVE_TO_OTHER_LIEBIAO = "/Dynamic/get_dynamic_msg_reply";
    //动态 删除
    public static final String DONGTAI_DELET = "/Dynamic/get_dynamic_del";
    //标签列表
    public static final String MOVE_BIAOQIAN = "/Dynamic/get_dynamic_lable";
    //动态详情
    public static final String MOVE_ALL_MOST = "/Dynamic/get_dynamic_detail";
    //亲圈列表
    public static final String QT_CIRCLES_HOME_LIST = "/Team/getArticlelist";
    //所有亲圈
    public static final String QT_CIRCLES_MORE_CIRCLES = "/Team/getAllteam";
    //亲圈标签
    public static final String QT_CIRCLES_HOME_BIAOQIAN = "/Team/home";
    //添加标签服务器提交
    public static final String QT_CIRCLES_ADDORDELET_CIRCLES = "/Team/setJointeam";
    //搜索并显示热贴
    public static final String QT_CIRCLES_SEARCH_HOT = "/Team/getHotarticle";
    //搜索并显示关键词
    public static final String QT_CIRCLES_SEARCH_GUANGJIANXCI = "/Team/getArticlelist";
    //设置昵称
    public static final String QT_CIRCLES_HOME_SETNICKNAME = "/Team/setNickname";
    //亲圈添加文章
    public static final String QT_CIRCLES_ADD_ARTICLE = "/Team/addArticle";
    //获取亲圈列表的标签
    public static final String QT_CIRCLES_GUANGZHU_BIAOQIAN = "/Team/getJointeam";
    //在别人的主页关注或者取关
    public static final String QT_CIRCLES_SET_CANCLE_FOLLOW = "/Team/setFollowmember";
    //亲圈信息显示
    public static final String QT_CIRCLES_SET_GETQUANZIXINXI = "/Team/getTeaminfo";
    //获取文章详情
    public static final String QT_CIRCLES_SET_GETARTICLEINFO = "/Team/getArticleinfo";
    //留言删除
    public static final String QT_CIRCLES_SET_DELCOMMENT = "/Team/delComment";
    //留言删除---留言列表
    public static final String QT_CIRCLES_SET_DELARTICLECOMMENT = "/Team/getArticlecomment";
    //添加留言
    public static final String QT_CIRCLES_SET_ADDCOMMENT = "/Team/addComment";
    //添加留言---留言列表
    public static final String QT_CIRCLES_SET_GETCOMMENTLIST = "/Team/getCommentlist";
    //添加收藏
    public static final String QT_CIRCLES_SET_COLLECTIONARTICLE = "/Team/collectionArticle";
    //留言删除----文章删除
    public static final String QT_CIRCLES_SET_DELEARTICLE = "/Team/delArticle";
    //「志第」查看消息--查看消息类型
    public static final String QT_CIRCLES_SET_GETNEWSTYPE = "/Team/getNewstype";
    //「志第」查看消息--查看消息的点赞人
    public static final String QT_CIRCLES_SET_GETNEWSLIST = "/Team/getNewslist";
    //「用户」关注列表
    public static final String QT_CIRCLES_SET_GETGUANZHULIST = "/Team/getFollowlist";
    //「用户」粉丝列表
    public static final String QT_CIRCLES_SET_GETFANSLIST = "/Team/getFanslist";
    //「留言」点赞 取消点赞
    public static final String QT_CIRCLES_SET_SETLIKEARTICLE = "/Team/setLikearticle";
    //「用户」个人信息
    public static final String QT_CIRCLES_USER_INFO = "/Team/getMemberinfo";
    //「被举报图片或留言的举报」
    public static final String QT_CIRCLES_SET_ADDREPORT = "/Team/addReport";
    //用户我的多项查询，点赞、收藏、评论
    public static final String QT_CIRCLES_USER_HUATILIEBIAO = "/Team/getArticlelist";
    //用户我的评论
    public static final String QT_CIRCLES_USER_GETMYCOMMENT = "/Team/getMycomment";
    //用户收藏
    public static final String QT_CIRCLES_USER_GETARTICLECOLLECTION = "/Team/getArticlecollection";
    //用户浏览记录
    public static final String QT_CIRCLES_USER_LIULANGJILU = "/Team/getArticlehistory";

    //融云提供用户的信息
    public static final String RONG_FRIEND = "/Login/getRyUserInfo";
    //绑定微信和qq的功能
    public static final String USER_BINDWXANDQQ ="/Member/getBdWxQqInfo";//绑定微信和qq
    //解除绑定微信和qq的功能
    public static final String USER_UNBINDWXANDQQ ="/Member/getUntyingWxQq";//解除绑定微信和qq的功能

    public void get12341() {
        BaseUtils.toMD5RONGYUN("").toUpperCase();
    }
}
