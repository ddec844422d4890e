/*
 * Builds the list adapters for article and comment rows and sends the follow request. getInstance
 * returns a single lazily created instance. Each getAdapter method wraps the caller's list in an
 * RBaseAdapter whose convert fills one row from one bean. Tapping a row's root opens
 * QTHuaTiDetailActivity with that row's article_id. getAdapter and getAdapter1 share the
 * title-badge rule and the read-count text, while getAdapter2 shows comment rows. setFollowmember
 * only builds the request map and hands the caller's callback to OkUtil.post.
 */
package com.welvonia.affine.qintuan.qintuan.other;

import com.welvonia.affine.ConnUrls;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.adapter.viewholder.PraiseListView1;
import com.welvonia.affine.adapter.viewholder.RBaseAdapter;
import com.welvonia.affine.adapter.viewholder.RViewHolder;
import com.welvonia.affine.bean.CirClesListBean;
import com.welvonia.affine.bean.QTCirclesPingLunBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.qintuan.qintuan.QTHuaTiDetailActivity;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.DateUtils;
import com.welvonia.affine.utils.GlideUtils;

import java.util.List;
import java.util.Map;

public class QTListAdapterUtils {

    /**
     * The JVM initialises the holder class on the first getInstance call. The instance is
     * therefore created lazily and only once, even when several threads make that first call
     * together.
     */
    private static class MyInstanceHolder {
        private static QTListAdapterUtils instance =
                new QTListAdapterUtils();
    }

    private QTListAdapterUtils() {
    }

    public static QTListAdapterUtils getInstance() {
        return MyInstanceHolder.instance;
    }

    /**
     * Builds the full row: title, optional picture, avatar, expert logo, short date, circle name
     * and read count.
     */
    public RBaseAdapter getAdapter(Activity activity, List<CirClesListBean> mDatas) {
        RBaseAdapter adapter = new RBaseAdapter<CirClesListBean>(
                activity, mDatas, R.layout.item_lxy_qtmainlist
        ) {
            @Override
            public void convert(final RViewHolder holder
                    , final CirClesListBean item, int position) {
                PraiseListView1 tvTitle = holder.getView(R.id.tvTitle);
                ImageView ivIamge = holder.getView(R.id.ivIamge);
                ImageView ivUser = holder.getView(R.id.ivUser);
                ImageView ivLogo = holder.getView(R.id.ivLogo);

                RelativeLayout rlRootView = holder.getView(R.id.rlRootView);
                RelativeLayout rlBtn = holder.getView(R.id.rl_btn);
                RelativeLayout rlContext = holder.getView(R.id.rl_context);
                // An is_hot of "1" takes priority over is_new and selects style 2. An is_new of
                // "1" alone selects style 1, and neither leaves a plain title set through setText.
                // TextUtils.equals treats null as not equal, so a null flag counts as off.
                if (TextUtils.equals("1", item.is_new)) {
                    if (TextUtils.equals("1", item.is_hot)) {
                        tvTitle.setDatas(item.title, 2);
                    } else {
                        tvTitle.setDatas(item.title, 1);
                    }
                } else {
                    if (TextUtils.equals("1", item.is_hot)) {
                        tvTitle.setDatas(item.title, 2);
                    } else {
                        tvTitle.setText(item.title);
                    }
                }

                if (TextUtils.equals("1", item.is_expert)) {
                    ivLogo.setVisibility(View.VISIBLE);
                } else {
                    ivLogo.setVisibility(View.GONE);
                }
                // For one fixed list_url value the image view is hidden and nothing is loaded. Any
                // other value is loaded from ConnUrls.base plus a slash.
                if ("bless/2019-01-18/1547796494549412.jpg".equals(item.list_url)) {
                    ivIamge.setVisibility(View.GONE);
                } else {
                    ivIamge.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().lodeAliCriImage(
                            activity,
                            ConnUrls.base + "/" + item.list_url,
                            ivIamge,
                            R.drawable.zhong_qinhe_guiji_moren
                    );
                }

                // The root, button and content LayoutParams are changed and set back on each bind,
                // so a recycled row does not keep the previous item's sizes. Both branches set
                // every value they touch.
                ViewGroup.LayoutParams layoutParams = rlRootView.getLayoutParams();
                //获取当前控件的布局对象
                RelativeLayout.LayoutParams rlbtn =
                        (RelativeLayout.LayoutParams) rlBtn.getLayoutParams();
                RelativeLayout.LayoutParams rlcontext =
                        (RelativeLayout.LayoutParams) rlContext.getLayoutParams();

                // Without the picture, the row wraps its content, with a 10dp button top margin
                // and 15dp content margins. With the picture, the row is fixed at 140dp and both
                // top margins drop to 0.
                if ("bless/2019-01-18/1547796494549412.jpg".equals(item.list_url)) {
                    ivIamge.setVisibility(View.GONE);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rlRootView.setLayoutParams(layoutParams);
                    rlbtn.topMargin = dip2px(10);
                    rlBtn.setLayoutParams(rlbtn);
                    rlcontext.topMargin = dip2px(15);
                    rlcontext.bottomMargin = dip2px(15);
                    rlContext.setLayoutParams(rlcontext);
                } else {
                    ivIamge.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().lodeAliCriImage(mContext, ConnUrls.base + "/" + item.list_url, ivIamge, R.drawable.zhong_qinhe_guiji_moren);
                    layoutParams.height = dip2px(140);
                    rlRootView.setLayoutParams(layoutParams);
                    rlbtn.topMargin = dip2px(0);
                    rlBtn.setLayoutParams(rlbtn);
                    rlcontext.topMargin = dip2px(0);
                    rlcontext.bottomMargin = dip2px(15);
                    rlContext.setLayoutParams(rlcontext);
                }

                // member_avatar is appended to ConnUrls.base directly, with no slash in between,
                // unlike list_url.
                GlideUtils.getInstance().lodeCriImage(activity, ConnUrls.base + item.member_avatar, ivUser);

                TextView tvData = (TextView) holder.getView(R.id.tvData);
                TextView tvUserName = (TextView) holder.getView(R.id.tvUserName);
                TextView tvQuan = (TextView) holder.getView(R.id.tvQuan);
                TextView tvPinglun = (TextView) holder.getView(R.id.tvPinglun);
                TextView tvDianZan = (TextView) holder.getView(R.id.tvDianZan);

                tvUserName.setText(item.member_nickname);

                // addtime is parsed as a whole number and multiplied by 1000 before formatting, so
                // "1600000000" becomes 1600000000000. A null or non-numeric addtime makes
                // parseLong throw NumberFormatException, and the row is not bound.
                tvData.setText(DateUtils.formatDate(Long.parseLong(item.addtime) * 1000, "MM-dd"));
                tvQuan.setText(item.name);
                tvPinglun.setText(item.look_num + " 阅读");
                // tvDianZan is hidden in every row. Only the read count is shown.
                tvDianZan.setVisibility(View.GONE);
                holder.setOnClick(R.id.rlRootView, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        QTHuaTiDetailActivity.start(activity, item.article_id);
                    }
                });
            }

            // Converts dp to pixels using the activity's screen density. Adding 0.5 before the int
            // cast rounds to the nearest value: 10dp at density 2.75 is 27.5 + 0.5, giving 28 px,
            // and 140dp gives 385 px.
            public int dip2px(float dpValue) {
                final float scale = activity.getResources().getDisplayMetrics().density;
                return (int) (dpValue * scale + 0.5f);
            }
        };
        return adapter;
    }

    /**
     * Builds a compact row with the title badge, image, full yyyy/MM/dd date, circle name and read
     * count, but no avatar or logo. The picture is loaded for every list_url here, including the
     * value that getAdapter hides.
     */
    public RBaseAdapter getAdapter1(final Activity activity, List<CirClesListBean> mDatas) {
        RBaseAdapter adapter = new RBaseAdapter<CirClesListBean>(
                activity, mDatas, R.layout.item_qt_main_list1
        ) {
            @Override
            public void convert(final RViewHolder holder
                    , final CirClesListBean item, int position) {
                PraiseListView1 tvTitle = holder.getView(R.id.tvTitle);
                ImageView ivIamge = holder.getView(R.id.ivIamge);
                if (TextUtils.equals("1", item.is_new)) {
                    if (TextUtils.equals("1", item.is_hot)) {
                        tvTitle.setDatas(item.title, 2);
                    } else {
                        tvTitle.setDatas(item.title, 1);
                    }
                } else {
                    if (TextUtils.equals("1", item.is_hot)) {
                        tvTitle.setDatas(item.title, 2);
                    } else {
                        tvTitle.setText(item.title);
                    }
                }

                GlideUtils.getInstance().lodeAliCriImage(
                        activity,
                        ConnUrls.base + "/" + item.list_url,
                        ivIamge,
                        R.drawable.zhong_qinhe_guiji_moren
                );

                TextView tvData = (TextView) holder.getView(R.id.tvData);
                TextView tvQuan = (TextView) holder.getView(R.id.tvQuan);
                TextView tvPinglun = (TextView) holder.getView(R.id.tvPinglun);
                TextView tvDianZan = (TextView) holder.getView(R.id.tvDianZan);

                tvData.setText(DateUtils.formatDate(Long.parseLong(item.addtime) * 1000,
                        "yyyy/MM/dd"));
                tvQuan.setText(item.name);
                tvPinglun.setText(item.look_num + " 阅读");
                tvDianZan.setVisibility(View.GONE);
                holder.setOnClick(R.id.rlRootView, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        QTHuaTiDetailActivity.start(activity, item.article_id);
                    }
                });
            }
        };
        return adapter;
    }

    /**
     * Builds comment rows from QTCirclesPingLunBean. The content goes through Base64.decode into
     * tvTitle, and the bean's title goes to tvMessage. The same fixed list_url value hides the
     * picture.
     */
    public RBaseAdapter getAdapter2(final Activity activity, List<QTCirclesPingLunBean> mDatas) {
        RBaseAdapter adapter = new RBaseAdapter<QTCirclesPingLunBean>(
                activity, mDatas, R.layout.item_qt_circles_pinglun
        ) {
            @Override
            public void convert(final RViewHolder holder
                    , final QTCirclesPingLunBean item, int position) {
                TextView tvTitle = holder.getView(R.id.tvTitle);
                ImageView ivImage = holder.getView(R.id.ivImage);
                if ("bless/2019-01-18/1547796494549412.jpg".equals(item.list_url)) {
                    ivImage.setVisibility(View.GONE);
                } else {
                    ivImage.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().lodeAliCriImage(
                            activity,
                            ConnUrls.base + "/" + item.list_url,
                            ivImage,
                            R.drawable.zhong_qinhe_guiji_moren
                    );
                }
                tvTitle.setText(Base64.decode(item.content));
                TextView tvData = (TextView) holder.getView(R.id.tvData);
                tvData.setText(DateUtils.formatDate(Long.parseLong(item.addtime) * 1000,
                        "yyyy/MM/dd"));
                holder.setText(R.id.tvMessage, item.title);
                holder.setOnClick(R.id.rlRootView, new RViewHolder.onClick() {
                    @Override
                    public void onClick(View v) {
                        QTHuaTiDetailActivity.start(activity, item.article_id);
                    }
                });
            }
        };
        return adapter;
    }

    /**
     * type is passed through unchanged, and the member id is sent under the key follow_member_id.
     * The singleton itself is the second argument to OkUtil.post, and the caller's jsonCallback
     * receives the response.
     */
    public void setFollowmember(String type, String look_member_id, JsonCallback jsonCallback) {
        String url = "/Team/setFollowmember";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("type", type);
        map.put("follow_member_id", look_member_id);
        OkUtil.post(url, this,
                map,
                jsonCallback);
    }
}
