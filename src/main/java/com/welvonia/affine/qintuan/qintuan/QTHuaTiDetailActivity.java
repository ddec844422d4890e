/*
 * Shows one topic article with a comment list below it, and lets the viewer comment, like,
 * collect, follow, report, delete and share. onCreate builds the views, wraps the comment adapter
 * in a header/footer adapter, and inflates the article header into it. It then loads the article
 * (cached copy first, then the server) and the first page of comments. The shared fields
 * detailsBean and page feed every action: click handlers read detailsBean, and comment loading is
 * driven by page. Changes to follow, collection and comments are broadcast as events, and matching
 * events from other screens update this page.
 */
package com.welvonia.affine.qintuan.qintuan;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.GlideApp;
import com.welvonia.affine.R;
import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.QTAllPinglunBean;
import com.welvonia.affine.bean.QTDetailsBean;
import com.welvonia.affine.bean.event.QTDeletEvent;
import com.welvonia.affine.bean.event.QTGuanZhuEvent;
import com.welvonia.affine.callback.DialogCallback;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.fragment.StringStatic;
import com.welvonia.affine.qintuan.MyPupFrafmenThree;
import com.welvonia.affine.qintuan.qintuan.other.QTListAdapterUtils;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.CommonDialogUtils;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.GlideUtils;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.MyJscript;
import com.welvonia.affine.utils.NiChengUtils;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.RecyClerViewUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;
import com.welvonia.affine.utils.T;
import com.welvonia.affine.utils.WrapContentLinearLayoutManager;
import com.welvonia.affine.view.CustomTitleBar;
import com.welvonia.affine.view.dialog.Common2Dialog;
import com.welvonia.affine.view.dialog.CommonDialog;
import com.welvonia.affine.widget.ToastUtil;
import com.welvonia.affine.widget.lxyphoto.PreviewPictureActivity;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 话题详情
 */
public class QTHuaTiDetailActivity extends BaseActivity {
    /**
     * 1-based comment page. It is reset to 1 for a full reload, raised by load-more, and stepped
     * back in onError so a failed page is requested again.
     */
    private int page = 1;
    /**
     * Wraps adapter so the article header can sit above the comment rows. This is the adapter
     * actually set on mRecyclerView.
     */
    public RecyclerAdapterWithHF HFAdapter;
    /**
     * Binds QTAllPinglunBean rows from mDatas. Created in iniAdapter with mDatas as its list.
     */
    private RBaseAdapter adapter;
    /**
     * Comments shown so far. Its size drives the load-more switch, the "all comments" label and
     * the scroll targets in getData.
     */
    private List<QTAllPinglunBean> mDatas = new ArrayList<>();

    /**
     * Prefix for the shared web page link. showShareAddFriend appends the article id to it.
     */
    String baseUrl = ConnUrls.base + "/Public/Web/#/Article?article_id=";//分享url地址
    /**
     * Taken from the launching intent in onCreate and sent with every article request.
     */
    private String article_id;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mRecyclerView;

    private RelativeLayout rlbtn_comment;
    private TextView btn_comment;
    private CustomTitleBar titlebar;

    // header
    private ImageView headerIvUser;
    private TextView headerTvName;
    private TextView headerTvTime;
    private TextView headerTvYuedu, tvAllPingLun;
    private TextView headerTvPinglun;
    private TextView headerTvDianZan;
    private TextView headerTvTitle;
    private TextView headerTvContent;
    private ImageView headerIvGuangZhu;
    private ImageView headerIvDaRen;
    private LinearLayout headerTLlImage;
    private ImageView topImageView;
    private View mHeaderView;
    //底部
    private RelativeLayout rlRootView;
    private ImageView ivDianZan;
    private ImageView ivShouChang;
    private ImageView ivFenXian;
    private WebView webView;
    private ImageView iv_lading;

    /**
     * Opens this screen for one article. With a null or empty id it only shows an error toast and
     * starts nothing.
     */
    public static void start(Activity activity, String article_id) {
        if (TextUtils.isEmpty(article_id)) {
            T.showToast("请求错误，请稍后再试");
        } else {
            Intent intent = new Intent(activity, QTHuaTiDetailActivity.class);
            intent.putExtra("article_id", article_id);
            activity.startActivity(intent);
        }

    }

    /**
     * The init calls run in dependency order. initView must set mRecyclerView before iniAdapter
     * attaches HFAdapter. initHeadView needs HFAdapter to add the header, and its header views
     * must exist before getHeaderData fills them and initClick sets their listeners.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdetail_new);

        setStatusBar(true);
        // Registers the onEventMainThread handlers below. They are unregistered in onDestroy.
        RongContext.getInstance().getEventBus().register(this);
        article_id = getIntent().getStringExtra("article_id");

        initView();

        iniAdapter();
        initHeadView();
        getHeaderData();
        initClick();
        page = 1;
        getData("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 101/102 request/result pair triggers a fresh reload of comment page 1.
        if (requestCode == 101 && resultCode == 102) {
            page = 1;
            getData("");

        }
    }

    /**
     * Runs NiChengUtils' check first, and opens the comment editor only from its onSureClick
     * callback. A successful result is trimmed, and blank text is rejected before anything is
     * posted.
     */
    private void showCommentPop() {
        NiChengUtils.getInstants().isNicheng(activity, new NiChengUtils.OnSureClick() {
            @Override
            public void onSureClick() {
                MyPupFrafmenThree.showCommentEdit(QTHuaTiDetailActivity.this, mHeaderView, new MyPupFrafmenThree.liveCommentResult() {
                    @Override
                    public void onResult(boolean bResult, String msg) {
                        if (bResult) {
                            Log.i("IOO", "onResult: " + msg);

                            if (!TextUtils.isEmpty(msg.trim())) {
                                initMsg(msg);
                            } else {
                                T.showToast("回复内容不能为空");
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Posts a new comment with the text Base64-encoded. On success it reloads page 1 tagged
     * "initmsg", so getData scrolls to the top comment. It also raises the header count locally:
     * comment_num "7" becomes 8 and shows "8评论". A non-numeric comment_num makes parseInt throw.
     */
    private void initMsg(String text) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", detailsBean.article_id);
        map.put("content", Base64.encode(text));
        OkUtil.post("/Team/addComment", this, map, new JsonCallback<ResponseBean>(true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                page = 1;
                getData("initmsg");
                int pinglunCount = Integer.parseInt(detailsBean.comment_num) + 1;
                headerTvPinglun.setText(String.valueOf(pinglunCount) + "评论");
                detailsBean.comment_num = String.valueOf(pinglunCount);

            }
        });
    }

    /**
     * Wires all buttons. Most handlers need detailsBean, which stays null until getHeaderData has
     * a cached or fetched article, so they do nothing before then.
     */
    private void initClick() {
        btn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailsBean != null)
                    showCommentPop();
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A pull-to-refresh starts only when the list is scrolled to the top and no
                // load-more is running, so the two loads never overlap.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mPtrClassicFrameLayout.isLoadingMore();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A refresh reloads both the article header and the first comment page.
                page = 1;
                getHeaderData();
                getData("");
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the next page. getData's onError steps page back if the request fails.
                page++;
                getData("");

            }
        });
        titlebar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if (isHaveNet()) {
                    // Someone else's article opens the report dialog, and your own opens delete
                    // confirmation. This matches the right-side button that setHeaderData shows.
                    if (detailsBean != null)
                        if (!isMy(detailsBean.member_id)) {
                            showDialog();
                        } else {
                            showDelet();
                        }
                }
            }
        });

        headerIvGuangZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHaveNet())
                    GuanZhu();

            }
        });

        headerIvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailsBean != null)
                    QTMyUserAcitivity.start(QTHuaTiDetailActivity.this, detailsBean.member_id);
            }
        });
        //详情底部
        //点赞
        ivDianZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHaveNet())
                    if (detailsBean != null) {
                        String type;
                        // Toggles the like: an article liked ("1") is sent type "2", otherwise
                        // type "1". dianZan updates the icon and count only after the server
                        // accepts.
                        if (TextUtils.equals("1", detailsBean.is_like)) {
                            type = "2";
                        } else {
                            type = "1";
                        }
                        dianZan(type);
                    }

            }
        });
        //收藏
        ivShouChang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHaveNet())
                    if (detailsBean != null) {
                        String type;
                        // Same toggle rule as the like button, using is_collection and shouChan.
                        if (TextUtils.equals("1", detailsBean.is_collection)) {
                            type = "2";
                        } else {
                            type = "1";
                        }
                        shouChan(type);
                    }

            }
        });
        //分享
        ivFenXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHaveNet()) {
                    // Null is checked first, so type is read only on a loaded article. Type "0"
                    // articles are never shared.
                    if (detailsBean == null || detailsBean.type.equals("0")) {
                        ToastUtil.showToast(QTHuaTiDetailActivity.this, "该文章暂时不能分享");
                        return;
                    }
                    String url = "";
                    // Without list_url a fixed default image is used. Otherwise the server path is
                    // joined to ConnUrls.base, and a resize query asking for a 50 by 50 fill
                    // thumbnail is added before sharing.
                    if (StringUtil.isEmpty(detailsBean.list_url)) {
                        url = "http://site.example/share/capsule.png";
                    } else {
                        url = ConnUrls.base + "/" + detailsBean.list_url;

                    }
                    showShareAddFriend(article_id, detailsBean.title, url + "?x-oss-process=image/resize,m_fill,h_50,w_50", detailsBean.content);
                }

            }
        });


    }

    /**
     * Loads the thumbnail as a Bitmap with Glide first, and builds and opens the ShareSDK sheet
     * only from onResourceReady. Nothing here opens the sheet if the image fails to load.
     */
    public void showShareAddFriend(String id, String title, String image, String tex) {

        //Glide
        GlideApp.with(this)
                .asBitmap()
                .load(image)
                .into(new SimpleTarget<Bitmap>() {
                    // The shared link is baseUrl plus id, and the body text is the Base64-decoded
                    // article content.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //图片加载好后运行此函数
                        String url = baseUrl + id;
                        OnekeyShare oks = new OnekeyShare();
                        String text = Base64.decode(tex);
                        //关闭sso授权
                        oks.disableSSOWhenAuthorize();
                        // 标题与标题链接
                        oks.setTitle(title);
                        oks.setTitleUrl(url);
                        // 分享文本
                        oks.setText(text);
                        oks.setImageUrl(image);
                        oks.setImageData(resource);
                        // The three WeChat targets are switched to web-page shares so the link is
                        // sent. The QQ branch changes nothing.
                        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                            @Override
                            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                // 微信平台以网页形式分享
                                if (Wechat.NAME.equals(platform.getName())
                                        || WechatMoments.NAME.equals(platform.getName())
                                        || WechatFavorite.NAME.equals(platform.getName())) {
                                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                                }
                                if (QQ.NAME.equals(platform.getName())) {
                                }
                            }
                        });
                        oks.setUrl(url);
                        oks.setComment("亲人之间的社交神器，快来和您的亲人谈天说地....");
                        oks.setSite("示例应用");
                        oks.setSiteUrl(url);
                        // 启动分享GUI
                        oks.show(QTHuaTiDetailActivity.this);
                    }
                });


    }

    /**
     * Sends status "1" to like and "2" to unlike. On success it mirrors the change locally instead
     * of refetching. Example: like_num "5" with status "1" becomes 6 and the header reads "6点赞";
     * status "2" would give 4.
     */
    private void dianZan(String status) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", article_id);
        map.put("type", status);
        OkUtil.post("/Team/setLikearticle", this, map, new DialogCallback<ResponseBean>(this, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                int likeCount = Integer.parseInt(detailsBean.like_num);
                if (TextUtils.equals("1", status)) {
                    T.showToast("点赞成功");
                    detailsBean.is_like = "1";
                    ivDianZan.setSelected(true);
                    likeCount++;
                } else {

                    detailsBean.is_like = "0";
                    T.showToast("取消点赞");
                    ivDianZan.setSelected(false);
                    likeCount--;
                }
                detailsBean.like_num = String.valueOf(likeCount);
                headerTvDianZan.setText(String.valueOf(likeCount) + "点赞");

            }
        });


    }

    /**
     * Sends the collect ("1") or un-collect ("2") request. On success it flips is_collection and
     * the icon, then posts a QTDeletEvent with code 5 and this article id so other screens can
     * react.
     */
    private void shouChan(String status) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", article_id);
        map.put("type", status);
        OkUtil.post("/Team/collectionArticle", this, map, new DialogCallback<ResponseBean>(this, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {

                if (TextUtils.equals("1", status)) {
                    T.showToast("收藏成功");

                    detailsBean.is_collection = "1";
                    ivShouChang.setSelected(true);
                } else {

                    detailsBean.is_collection = "0";
                    T.showToast("取消收藏");
                    ivShouChang.setSelected(false);
                }
                EventBus.getDefault().post(new QTDeletEvent(5, article_id, 0));


            }
        });

    }

    //举报
    private void showDialog() {
        // The report dialog passes the picked reason text to jubao from its first button. The
        // second button does nothing here.
        Common2Dialog common2Dialog = new Common2Dialog(this);
        common2Dialog.setOnclickListener(new Common2Dialog.onOnclickListener() {
            @Override
            public void onOneClick(String text) {
                jubao(text);
            }

            @Override
            public void onTwoClick(Common2Dialog dialog) {

            }
        });
        common2Dialog.show();
    }

    /**
     * Reports the article, sending the reason text as "title". Only a toast follows success.
     */
    private void jubao(String txt) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", article_id);
        map.put("title", txt);
        OkUtil.post("/Team/addReport", this, map, new DialogCallback<ResponseBean>(this, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast("举报成功");

            }
        });


    }

    //删除确认
    public void showDelet() {
        // Deletion runs only after the dialog's right-hand "删除" button is pressed.
        CommonDialogUtils.getInstance().showGiveUpEdit(this, "是否删除话题", "删除", "取消", new CommonDialogUtils.rightlistener() {
            @Override
            public void onRightClick(CommonDialog dialog) {
                delet();

            }
        });

    }

    /**
     * After the server deletes the article, it posts a QTDeletEvent with code 1 and the article id
     * so list screens can drop it, then closes this screen.
     */
    private void delet() {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", article_id);
        OkUtil.post("/Team/delArticle", this, map, new DialogCallback<ResponseBean>(this, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast("删除成功");
                EventBus.getDefault().post(new QTDeletEvent(1, "", article_id));
                finish();
            }
        });


    }

    /**
     * Deletes comment cid shown at adapter position pos. On success it lowers the header count
     * (for example "3" gives "2评论"), removes mDatas[pos], rebinds, and re-evaluates load-more for
     * the smaller list.
     */
    private void deletPinglun(String cid, int pos) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("cid", cid);
        OkUtil.post("/Team/delComment", this, map, new DialogCallback<ResponseBean>(this, getResources().getString(R.string.loding_message), true) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                T.showToast("删除成功");
                int pinglunCount = Integer.parseInt(detailsBean.comment_num) - 1;
                headerTvPinglun.setText(String.valueOf(pinglunCount) + "评论");
                detailsBean.comment_num = String.valueOf(pinglunCount);
                mDatas.remove(pos);
                adapter.notifyData(mDatas);
                setLodeMore(mDatas.size(), false);

            }
        });


    }

    /**
     * Receives follow changes posted by GuanZhu here or on other screens. The icon is updated only
     * when the event's member is this article's author.
     */
    public void onEventMainThread(QTGuanZhuEvent event) {

        if (detailsBean != null) {
            if (TextUtils.equals(detailsBean.member_id, event.member_id)) {
                if (1 == event.stats) {
                    headerIvGuangZhu.setImageResource(R.drawable.zhong_qt_user_yiguangzhu);
                } else {
                    headerIvGuangZhu.setImageResource(R.drawable.zhong_qt_user_guangzhu);
                }
            }
        }
    }

    /**
     * Only code 4 is handled: a comment removed elsewhere. The count drops by one and the first
     * mDatas entry with the same c_id is removed. Then a QTDeletEvent with code 3 carries the new
     * count and article id onward.
     */
    public void onEventMainThread(QTDeletEvent event) {

        if (event.stats == 4) {
            int pinglunCount = Integer.parseInt(detailsBean.comment_num) - 1;
            headerTvPinglun.setText(String.valueOf(pinglunCount) + "评论");
            detailsBean.comment_num = String.valueOf(pinglunCount);
            for (int i = 0; i < mDatas.size(); i++) {
                if (TextUtils.equals(event.c_id, mDatas.get(i).c_id)) {
                    mDatas.remove(i);
                    adapter.notifyData(mDatas);
                    setLodeMore(mDatas.size(), false);
                    break;
                }
            }
            EventBus.getDefault().post(new QTDeletEvent(3, detailsBean.comment_num, article_id));
        }

    }

    /**
     * Toggles following the author: already following ("1") sends "2", otherwise "1". On success
     * it stores the sent value in is_follow, so an unfollow leaves "2", which setHeaderData also
     * treats as not following. It then broadcasts QTGuanZhuEvent with stats 1 for follow or 2 for
     * unfollow.
     */
    private void GuanZhu() {
        if (detailsBean != null) {
            String s;
            if (TextUtils.equals("1", detailsBean.is_follow)) {
                s = "2";
            } else {
                s = "1";
            }
            QTListAdapterUtils.getInstance().setFollowmember(s, detailsBean.member_id, new DialogCallback<ResponseBean>(this, "", true) {
                @Override
                public void onSuccess(Response<ResponseBean> response) {
                    int stats;
                    if (TextUtils.equals("1", s)) {
                        T.showToast("关注成功");

                        stats = 1;
                    } else {
                        T.showToast("取消成功");

                        stats = 2;
                    }
                    detailsBean.is_follow = s;
                    if (TextUtils.equals("1", s)) {
                        headerIvGuangZhu.setImageResource(R.drawable.zhong_qt_user_yiguangzhu);
                    } else {
                        headerIvGuangZhu.setImageResource(R.drawable.zhong_qt_user_guangzhu);
                    }
                    EventBus.getDefault().post(new QTGuanZhuEvent(stats, detailsBean.member_id));


                }
            });
        }
    }

    /**
     * 详情
     */
    private QTDetailsBean detailsBean;
    /**
     * Cache key for the article. getHeaderData rebuilds it per article.
     */
    String key = "QTDetailsBean";

    /**
     * Shows the cached article at once if one can be parsed. Otherwise it marks the error view
     * with isShowErr and topMargin for isNet. Then it always asks the server, which replaces the
     * display and the cache.
     */
    public void getHeaderData() {
        // The key is per article, for example id "42" gives "QTDetailsBean42", so cached articles
        // never overwrite each other.
        key = "QTDetailsBean" + article_id;
        String ver = SQLUtils.newInstance().getString(key);
        if (!StringUtil.isEmpty(key)) {
            QTDetailsBean bean = (QTDetailsBean) GsonUtils.fromJson(ver, new TypeToken<QTDetailsBean>() {
            }.getType());
            if (bean != null) {
                detailsBean = bean;
                setData(bean);
            } else {
                isShowErr = true;
                topMargin =30;
                isNet();
            }
        }
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", article_id);
        OkUtil.post("/Team/getArticleinfo", this, map, new JsonCallback<ResponseBean<QTDetailsBean>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<QTDetailsBean>> response) {
                detailsBean = response.body().obj;
                // Any state other than "0" means the article is gone: the user is told and the
                // screen closes without caching.
                if (!TextUtils.equals("0", detailsBean.state)) {
                    T.showToast("当前话题已删除");
                    finish();
                } else {
                    setData(detailsBean);
                    SQLUtils.newInstance().put(key, detailsBean);
                }
            }

        });
    }

    /**
     * Shows the comment bar and the header, then renders the body. Type "1" articles are HTML in
     * the WebView. Other types use plain text plus a comma-separated image list.
     */
    public void setData(QTDetailsBean detailsBean) {
        rlbtn_comment.setVisibility(View.VISIBLE);
        setHeaderData(detailsBean);
        if (detailsBean.type.equals("1")) {
            setWebView(webView, detailsBean.html_text);
        } else {
            if (TextUtils.isEmpty(detailsBean.image)) {
                headerTLlImage.setVisibility(View.GONE);
            } else {
                headerTLlImage.setVisibility(View.VISIBLE);
                headerTLlImage.removeAllViews();
                // Example "a.jpg,b.jpg,c.jpg": a.jpg becomes the large top image inserted at child
                // index 3 of ll_rootView, and b.jpg and c.jpg are appended to llImage. Tapping
                // c.jpg opens the preview of all three at index 2.
                String[] strings = detailsBean.image.split(",");
                final ArrayList<String> list = new ArrayList<>();
                LinearLayout ll_rootView = mHeaderView.findViewById(R.id.ll_rootView);
                // Removes the top image from an earlier setData call (cache first, then network,
                // or a refresh) so the images are not added twice.
                if (topImageView != null) {
                    ll_rootView.removeView(topImageView);
                }
                for (int i = 0; i < strings.length; i++) {
                    list.add(strings[i]);
                    ImageView imageView = new ImageView(this);
                    imageView.setBackgroundColor(Color.parseColor("#ededed"));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The top image gets 20dp top, 10dp bottom and 12dp side margins. The others
                    // get a 15dp top margin. All are 198dp high.
                    if (i == 0) {
                        topImageView = imageView;
                        ll_rootView.addView(topImageView, 3);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topImageView.getLayoutParams();
                        layoutParams.weight = -1;
                        layoutParams.height = DisplayUtils.dp2px(this, 198);
                        layoutParams.topMargin = DisplayUtils.dp2px(this, 20);
                        layoutParams.bottomMargin = DisplayUtils.dp2px(this, 10);
                        layoutParams.leftMargin = DisplayUtils.dp2px(this, 12);
                        layoutParams.rightMargin = DisplayUtils.dp2px(this, 12);


                        topImageView.setLayoutParams(layoutParams);
                    } else {
                        // getLayoutParams is read after addView, because the parent LinearLayout
                        // supplies the LinearLayout.LayoutParams that the cast needs.
                        headerTLlImage.addView(imageView);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.weight = -1;
                        layoutParams.height = DisplayUtils.dp2px(this, 198);
                        layoutParams.topMargin = DisplayUtils.dp2px(this, 15);
                        imageView.setLayoutParams(layoutParams);
                    }

                    GlideUtils.getInstance().lodeAliCriImage(this, ConnUrls.base + "/" + strings[i], imageView, R.drawable.zhong_qinhe_guiji_moren);
                    // Each listener captures its own index so the preview opens on the tapped
                    // image.
                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreviewPictureActivity.startActivity(list, finalI);
                        }
                    });
                }


            }


        }

    }

    /**
     * Collects img src values with one regex. Group 1 is an optional opening quote, and group 2
     * runs lazily to the same quote followed by whitespace. For an unquoted value only the first
     * whitespace-separated token is kept, so src=a.png alt=x yields "a.png".
     */
    public static ArrayList<String> getImageSrc(String htmlCode) {
        ArrayList<String> imageSrcList = new ArrayList<String>();
        Pattern p = Pattern.compile("<img.*?src=([\\\"\\']?)(.*?)\\1\\s.*?>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        String quote = null;
        String src = null;
        while (m.find()) {
            quote = m.group(1);
            src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imageSrcList.add(src);
            LogUtils.e(src);
        }
        return imageSrcList;
    }

    /**
     * Finds each img tag, then takes the src value inside it: after src=, an optional double
     * quote, then text up to a quote, ">" or whitespace. Example: <img src="b.jpg" width=1> adds
     * "b.jpg". setWebView hands this list to the JavaScript bridge.
     */
    public static ArrayList<String> getImgStr(String htmlStr) {
        ArrayList<String> pics = new ArrayList<>();
        Pattern p_image;
        Matcher m_image;
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            String str = m_image.group();
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(str);
            while (m.find()) {
                pics.add(m.group(1));
            }
        }
        return pics;
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it cuts the text between "<body>"
     * and the first "<script" and Base64-decodes it into place when isBase64 reports it as
     * encoded. The content must contain both markers in that order, or substring throws.
     */
    public String getDetailStr(String detail) {

        if (!TextUtils.isEmpty(detail)) {
            String myhtml = detail.substring(detail.indexOf("<body>") + 6, detail.indexOf("<script"));
            LogUtils.e("myhtml>>>>>1", myhtml);
            if (!isBase64(myhtml)) {
                LogUtils.e("myhtml>>>>>2", Base64.decode(myhtml));
            } else {
                LogUtils.e("myhtml>>>>>3", Base64.decode(myhtml));
                LogUtils.e("myhtml>>>>>4", detail.replace(myhtml, Base64.decode(myhtml)));
                detail = detail.replace(myhtml, Base64.decode(myhtml));
            }
        } else {
            detail = "";
        }
        return detail;
    }

    /**
     * Renders the decoded HTML, blocks the WebView's own scrolling, sends tapped links to an
     * outside browser, and exposes MyJscript as "android" so the page's images can open the native
     * preview.
     */
    public void setWebView(WebView webview, String content) {
        String detailStr = getDetailStr(content);
        // Consumes every ACTION_MOVE, so the WebView never scrolls on its own. Other touch actions
        // still reach it.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        //取消滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webview.setWebViewClient(new WebViewClient() {

            // Every link leaves the WebView: it opens as a BROWSABLE ACTION_VIEW intent and true
            // stops the WebView from navigating. With no app to handle it, the URL is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 链接在外部浏览器中打开，不在带有 JS 接口的 WebView 中加载
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.e(url);
                }
                return true;
            }

            // Hides the rl_null view once the page finishes. MyPictureListener does the same on
            // each new picture.
            @Override
            public void onPageFinished(WebView view, String url) {
                findViewById(R.id.rl_null).setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        // Content is loaded before the bridge is added. The image list comes from the same decoded
        // HTML the page shows.
        webView.setPictureListener(new MyPictureListener());
        webview.loadDataWithBaseURL(null, detailStr, "text/html", "utf-8", null);
        MyJscript jscript = new MyJscript(this);
        jscript.setList(getImgStr(detailStr));
        // The name "android" must match window.android.previewImage in the script that
        // MyPictureListener injects.
        webview.addJavascriptInterface(jscript, "android");//这里为JS设置监听


    }

    /**
     * After each new render, attaches an onclick to every img that calls the native previewImage
     * with its src. Assigning onclick replaces the previous handler, so repeated renders do not
     * stack handlers.
     */
    class MyPictureListener implements WebView.PictureListener {

        @Override
        public void onNewPicture(WebView webView, Picture picture) {
            findViewById(R.id.rl_null).setVisibility(View.GONE);

            // 为网页中的图片设置点击预览
            QTHuaTiDetailActivity.this.webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++) " +
                    " {" +
                    "    objs[i].onclick=function() " +
                    "     { " +
                    "         window.android.previewImage(this.src); " +
                    "     }" +
                    "  }" +
                    "})()");
        }
    }

    /**
     * Sets all item animation durations to zero and turns off change animations, so
     * notifyItemRangeInserted and notifyData update rows without animating. The cast holds for
     * RecyclerView's default animator.
     */
    public void closeDefaultAnimator(RecyclerView mRvCustomer) {
        if (mRvCustomer != null) {
            mRvCustomer.getItemAnimator().setAddDuration(0);
            mRvCustomer.getItemAnimator().setChangeDuration(0);
            mRvCustomer.getItemAnimator().setMoveDuration(0);
            mRvCustomer.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) mRvCustomer.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Fills the header from one article. Type "0" shows the decoded text, and other types show the
     * WebView. addtime is in seconds and is multiplied by 1000 for milliseconds. The follow icon
     * and title-bar button depend on whether the author is the current user.
     */
    private void setHeaderData(QTDetailsBean bean) {

        GlideUtils.getInstance().lodeCriImage(this, ConnUrls.base + bean.member_avatar, headerIvUser);


        headerTvName.setText(bean.member_nickname);
        headerTvYuedu.setText(bean.look_num + "阅读");
        headerTvPinglun.setText(bean.comment_num + "评论");
        headerTvDianZan.setText(bean.like_num + "点赞");
        headerTvTitle.setText(bean.title);
        //文本
        if (bean.type.equals("0")) {
            headerTvContent.setVisibility(TextUtils.isEmpty(bean.content) ? View.GONE : View.VISIBLE);
            headerTvContent.setText(Base64.decode(bean.content));
        } else {
            webView.setVisibility(View.VISIBLE);
            headerTvContent.setVisibility(View.GONE);
        }
        headerTvTime.setText(DateUtils.formatDate(Long.parseLong(bean.addtime) * 1000, "MM月dd日  HH:mm"));
        if (TextUtils.equals("1", bean.is_expert)) {
            headerIvDaRen.setVisibility(View.VISIBLE);
        } else {
            headerIvDaRen.setVisibility(View.GONE);
        }
        if (isMy(bean.member_id)) {
            headerIvGuangZhu.setVisibility(View.GONE);
        } else {
            headerIvGuangZhu.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", bean.is_follow)) {
                // Both follow flags "1" show the mutual-follow icon. Following only one way shows
                // the followed icon, and anything else shows follow.
                if (TextUtils.equals("1", bean.follow_me)) {
                    //互相关注
                    headerIvGuangZhu.setImageResource(R.drawable.zhong_qt_huixiang_guangzhu);

                } else {
                    headerIvGuangZhu.setImageResource(R.drawable.zhong_qt_user_yiguangzhu);
                }
            } else {
                headerIvGuangZhu.setImageResource(R.drawable.zhong_qt_user_guangzhu);
            }
        }
        // Others' articles get the report icon and your own get a "删除" text button, matching
        // onRightClick.
        if (!isMy(bean.member_id)) {
            titlebar.setShow_right_imag(true);
            titlebar.setShow_right_button(false);
            titlebar.set_right_imag(R.drawable.zhong_qt_jubaotupain);
        } else {
            titlebar.setShow_right_imag(false);
            titlebar.setShow_right_button(true);
            titlebar.setRight_button_text("删除");
        }
        //点赞
        if (TextUtils.equals("1", bean.is_like)) {
            ivDianZan.setSelected(true);
        } else {
            ivDianZan.setSelected(false);
        }
        //收藏
        if (TextUtils.equals("1", bean.is_collection)) {
            ivShouChang.setSelected(true);
        } else {
            ivShouChang.setSelected(false);
        }

    }

    /**
     * Fetches comment page page. Page 1 replaces the list, and later pages append. An empty later
     * page shows "no more data" and ends load-more. isCommend "initmsg" scrolls to position 1, the
     * first row after the header; otherwise the list scrolls to the old size when rows were added.
     */
    public void getData(String isCommend) {
        Map<String, String> map = OkUtil.getMapToken();
        map.put("article_id", article_id);

        map.put("page", String.valueOf(page));
        OkUtil.post("/Team/getArticlecomment", this, map, new JsonCallback<ResponseBean<List<QTAllPinglunBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<List<QTAllPinglunBean>>> response) {
                // si holds the size before this response. Example: 20 rows and a page-2 reply of
                // 10 inserts range (20, 10) and scrolls to 20.
                int si = 0;
                if (mDatas != null) {
                    si = mDatas.size();
                }
                if (page == 1) {
                    mDatas.clear();

                    adapter.list.addAll(response.body().obj);
                    adapter.notifyDataSetChanged();

                } else {
                    if (response.body().obj.size() == 0) {
                        T.showToast("没有更多数据");
                    } else {
                        adapter.list.addAll(response.body().obj);
                        adapter.notifyItemRangeInserted(si, response.body().obj.size());
                    }
                }
                setLodeMore(mDatas.size(), false);
                // An empty non-first page tells the layout there is nothing more to load.
                if (page != 1 && response.body().obj.size() == 0) {
                    mPtrClassicFrameLayout.loadMoreComplete(false);
                }
                if (TextUtils.equals("initmsg", isCommend)) {
                    RecyClerViewUtils.getInstance().smoothMoveToPosition(mRecyclerView, 1);
                } else if (mDatas.size() != si) {
                    RecyClerViewUtils.getInstance().smoothMoveToPosition(mRecyclerView, si);
                }

            }

            @Override
            public void onError(Response<ResponseBean<List<QTAllPinglunBean>>> response) {
                super.onError(response);
                // Undoes the page++ from loadMore so the same page is requested next time.
                // Example: a failed page 3 resets to 2, and the next load-more asks for 3 again.
                if (page != 1) {
                    page--;
                }
                setLodeMore(mDatas.size(), true);
            }
        });


    }

    /**
     * True when member_id equals the stored id of the logged-in member. TextUtils.equals also
     * returns true when both are null.
     */
    private boolean isMy(String member_id) {
        return TextUtils.equals(member_id, PrefUtils.getMumberId(this));
    }


    /**
     * Passes the count and network-error flag to the base version with the empty-list text and
     * icon. Load-more is enabled only above StringStatic.MoreEnable rows, the "all comments" label
     * shows only when there are rows, and any pull-to-refresh is ended.
     */
    public void setLodeMore(int size, @Nullable boolean isNetErr) {
        super.setLodeMore(size, getString(R.string.net_errr_loading_wujilu), R.drawable.no_jilu, isNetErr);
        if (size > StringStatic.MoreEnable) {
            mPtrClassicFrameLayout.setLoadMoreEnable(true);
            mPtrClassicFrameLayout.loadMoreComplete(true);
        } else {
            mPtrClassicFrameLayout.setLoadMoreEnable(false);
        }
        if (size > 0) {
            tvAllPingLun.setVisibility(View.VISIBLE);
        } else {
            tvAllPingLun.setVisibility(View.GONE);
        }
        mPtrClassicFrameLayout.refreshComplete();
    }


    private void iniAdapter() {

        // Binds one comment row: avatar, name, time, decoded text, up to two reply previews, a
        // "more replies" link, and delete only when del_power is "1".
        adapter = new RBaseAdapter<QTAllPinglunBean>(this, mDatas, R.layout.item_qt_detail_pinglun_list) {
            @Override
            public void convert(RViewHolder holder, final QTAllPinglunBean item, final int position) {


                ImageView ivUser = holder.getView(R.id.ivUser);

                GlideUtils.getInstance().lodeCriImage(QTHuaTiDetailActivity.this, ConnUrls.base + item.member_avatar, ivUser);

                if (TextUtils.equals("1", item.del_power)) {
                    holder.setVisibility(R.id.tvDelet, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tvDelet, View.GONE);
                }
                // 名字
                holder.setText(R.id.tvName, item.member_nickname);
                // 时间
                holder.setText(R.id.tvTime, DateUtils.formatDate(Long.parseLong(item.addtime) * 1000, "MM月dd日  HH:mm"));
                //评论
                holder.setText(R.id.tvPingLun, Base64.decode(item.content));
                TextView tvPingLunMessage1 = holder.getView(R.id.tvPingLunMessage1);
                TextView tvPingLunMessage2 = holder.getView(R.id.tvPingLunMessage2);
                //评论回复
                try {
                    // With one reply only the first preview line shows, and with two or more both
                    // show. Each is the nickname in blue-grey followed by decoded content. Any
                    // exception here is caught, leaving this section as the recycled holder had
                    // it.
                    if (item.next_data.size() <= 0) {
                        holder.setVisibility(R.id.llPinglun, View.GONE);

                    } else {

                        holder.setVisibility(R.id.llPinglun, View.VISIBLE);
                        if (item.next_data.size() == 1) {
                            holder.setVisibility(R.id.tvPingLunMessage1, View.VISIBLE);
                            holder.setVisibility(R.id.tvPingLunMessage2, View.GONE);
                            String textSource = " <font color='#4b5b8d'>" + item.next_data.get(0).member_nickname
                                    + "：</font>  <font color='#333333'>" + Base64.decode(item.next_data.get(0).content) + "</font> ";
                            tvPingLunMessage1.setText(Html.fromHtml(textSource));
                        }
                        if (item.next_data.size() >= 2) {
                            holder.setVisibility(R.id.tvPingLunMessage1, View.VISIBLE);
                            holder.setVisibility(R.id.tvPingLunMessage2, View.VISIBLE);
                            String textSource = " <font color='#4b5b8d'>" + item.next_data.get(0).member_nickname
                                    + "：</font>  <font color='#333333'>" + Base64.decode(item.next_data.get(0).content) + "</font> ";
                            tvPingLunMessage1.setText(Html.fromHtml(textSource));
                            String textSource2 = " <font color='#4b5b8d'>" + item.next_data.get(1).member_nickname
                                    + "：</font>  <font color='#333333'>" + Base64.decode(item.next_data.get(1).content) + "</font> ";
                            tvPingLunMessage2.setText(Html.fromHtml(textSource2));
                        }
                    }
                } catch (Exception e) {

                }

                // "查看更多回复" shows when the server count exceeds the replies delivered. For example,
                // count "5" with 2 replies shows it, while count "2" with 2 replies hides it.
                int count = Integer.parseInt(item.count);
                if (count > 0 && item.next_data.size() != count) {
                    holder.setVisibility(R.id.llPinglun, View.VISIBLE);
                    holder.setVisibility(R.id.tvMorePingLun, View.VISIBLE);
                    holder.setText(R.id.tvMorePingLun, "查看更多回复");
                } else {
                    holder.setVisibility(R.id.tvMorePingLun, View.GONE);
                }
                // Tapping the row opens the full reply thread for this comment.
                holder.setOnClick(R.id.llRootView, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        QTPingLunAllActivity.start(QTHuaTiDetailActivity.this, item);
                    }
                });
                // Passes the bound position, which deletPinglun uses to remove the row from
                // mDatas.
                holder.setOnClick(R.id.tvDelet, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        deletPinglun(item.c_id, position);
                    }
                });
                holder.setOnClick(R.id.ivUser, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        QTMyUserAcitivity.start(QTHuaTiDetailActivity.this, item.member_id);
                    }
                });

            }
        };
        // The RecyclerView gets the wrapper, so header and comment rows share one scroll.
        HFAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(HFAdapter);


    }

    /**
     * Finds the page-level views, sets a wrap-content linear layout manager, turns off item
     * animations, and starts the loading GIF in iv_lading.
     */
    private void initView() {
        titlebar = findViewById(R.id.titlebar);
        rlbtn_comment = findViewById(R.id.rlbtn_comment);
        iv_lading = findViewById(R.id.iv_lading);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        WrapContentLinearLayoutManager layoutmanager = new WrapContentLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutmanager);
        closeDefaultAnimator(mRecyclerView);
        rlRootView = (RelativeLayout) findViewById(R.id.rlRootView);
        MyPupFrafmenThree.buttonBeyondKeyboardLayout(rlRootView);
        //底部
        ivDianZan = findViewById(R.id.ivDianZan);
        btn_comment = findViewById(R.id.btn_comment);
        ivShouChang = findViewById(R.id.ivShouChang);
        ivFenXian = findViewById(R.id.ivFenXian);
        GlideApp.with(this)
                .asGif()
                .load(R.drawable.loding)
                .into(iv_lading);
    }

    /**
     * Inflates the article header, adds it to HFAdapter, and keeps references to its views.
     * setData, setHeaderData and initClick use these views.
     */
    private void initHeadView() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_huati_detail, null);
        HFAdapter.addHeader(mHeaderView);


        headerIvUser = mHeaderView.findViewById(R.id.ivUser);
        webView = mHeaderView.findViewById(R.id.webView);
        headerTvName = mHeaderView.findViewById(R.id.tvName);
        headerTvTime = mHeaderView.findViewById(R.id.tvTime);
        tvAllPingLun = mHeaderView.findViewById(R.id.tvAllPingLun);
        headerTvYuedu = mHeaderView.findViewById(R.id.tvYuedu);
        headerTvPinglun = mHeaderView.findViewById(R.id.tvPinglun);
        headerTvDianZan = mHeaderView.findViewById(R.id.tvDianZan);
        headerTvTitle = mHeaderView.findViewById(R.id.tvTitle);
        headerTvContent = mHeaderView.findViewById(R.id.tvContent);
        headerIvGuangZhu = mHeaderView.findViewById(R.id.ivGuangZhu);
        headerIvDaRen = mHeaderView.findViewById(R.id.ivDaRen);
        headerTLlImage = mHeaderView.findViewById(R.id.llImage);
    }

    @Override
    protected void onDestroy() {
        MyPupFrafmenThree.onDestroy();

        // Unregisters from the same event bus used in onCreate, so events stop reaching this
        // finished activity.
        RongContext.getInstance().getEventBus().unregister(this);

        super.onDestroy();
    }
}
