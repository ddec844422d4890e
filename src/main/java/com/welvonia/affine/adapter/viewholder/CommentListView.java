/*
 * Builds a non-scrolling comment list by inflating one item_comments row per CircleLikeComment
 * into this LinearLayout. setDatas() stores the list and calls notifyDataSetChanged(), which
 * clears every child and rebuilds each row through getView(). Each row decodes the Base64 message
 * and picks display names through a fallback chain. It then renders HTML text chosen by the
 * comment's type, and a click on the row reports its position to the listener. The name and type
 * fields are overwritten for every row, so after a rebuild they hold the last row's values.
 */
package com.welvonia.affine.adapter.viewholder;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.CircleLikeComment;
import com.welvonia.affine.spannable.SpannableClickable;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.StringPhoneUtils;
import com.welvonia.affine.utils.T;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {
    private LayoutInflater layoutInflater;
    private List<CircleLikeComment> mDatas;

    private int itemColor;
    private int itemSelectorColor;
    private OnItemClickListener onItemClickListener;
    private String send_member_truename;
    private String send_member_nickname;
    private String to_member_nickname;
    private String to_trename;
    private String type;

    /**
     * item 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setDatas(List<CircleLikeComment> datas) {
        // A null list becomes an empty one, so the list is never null after this call.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public List<CircleLikeComment> getDatas() {
        return mDatas;
    }

    /**
     * This constructor skips initAttrs, so itemColor and itemSelectorColor stay 0.
     */
    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);

    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);

    }

    protected void initAttrs(AttributeSet attrs) {
        // The values are read by index 0 and 1 of the PraiseListView styleable, with the
        // praise_item colors as fallbacks. Recycling in finally frees the TypedArray even if a
        // read throws.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);

        try {
            itemColor = a.getColor(0, getResources().getColor(R.color.praise_item));
            itemSelectorColor = a.getColor(1, getResources().getColor(R.color.praise_item_default));
        } finally {
            a.recycle();
        }
    }

    public void notifyDataSetChanged() {
        // Clearing first keeps repeated calls from stacking duplicate rows, and a null or empty
        // list leaves the view empty.
        this.removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            int finalI = i;
            View view = getView(finalI);
            if (view == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // Passing i as the index keeps the rows in the same order as mDatas.
            addView(view, finalI, layoutParams);
        }
    }

    private View getView(final int position) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }

        // A new row is inflated for every item on every rebuild, because nothing is reused.
        View convertView = layoutInflater.inflate(R.layout.item_comments, null, false);
        RelativeLayout ll_item = convertView.findViewById(R.id.ll_item);
        TextView commentName = convertView.findViewById(R.id.commentName);
        // The message is stored Base64-encoded, and new String uses the platform default charset
        // on the decoded bytes.
        String content = new String(Base64.decode(mDatas.get(position).message));

        type = mDatas.get(position).type;
        Log.d("数据类型是", type + "");

        send_member_truename = mDatas.get(position).send_member_truename;
        send_member_nickname = mDatas.get(position).send_member_nickname;
        to_member_nickname = mDatas.get(position).to_member_nickname;
        to_trename = mDatas.get(position).to_member_truename;

        String phone = StringPhoneUtils.getName(mDatas.get(position).member_account);
        String to_phone = StringPhoneUtils.getName(mDatas.get(position).to_member_account);

        // Sender name falls back from nickname to true name to the name StringPhoneUtils derives
        // from the account. For example, an empty nickname with true name "Tom" gives s = "Tom".
        String s = TextUtils.isEmpty(send_member_nickname)
                ? TextUtils.isEmpty(send_member_truename)
                ? phone
                : send_member_truename
                : send_member_nickname;
        String t = TextUtils.isEmpty(to_member_nickname)
                ? TextUtils.isEmpty(to_trename)
                ? to_phone
                : to_trename
                : to_member_nickname;

        // If every source is empty, the user_no_name string is shown instead.
        if (TextUtils.isEmpty(s)) {
            s = getContext().getString(R.string.user_no_name);
        }
        if (TextUtils.isEmpty(t)) {
            t = getContext().getString(R.string.user_no_name);
        }
        // Type "0" renders "sender : content". Type "1" renders "sender 回复 target : content". Any
        // other type leaves the text as inflated.
        if ("0".equals(type)) {
            commentName.setText(Html.fromHtml(s));
            commentName.setText(Html.fromHtml("<font color=#4b5b8b>" + s + " : </font>" + "<font color=#36353b>" + content));
            Log.d("名称与内容是", "type:mDatas.get(position).send_member_truename:" + mDatas.get(position).send_member_truename + "s : " + content);
        } else if ("1".equals(type)) {
            commentName.setText(Html.fromHtml("<font color=#4b5b8b>" + s + "</font><font  color=#36353b> 回复 </font><font color=#4b5b8b>" + t + " : " + "</font>" + "<font color=#36353b>" + content));
        }

        // Each row's listener captures its own position. A listener set after the rows are built
        // still fires, because it is read at click time.
        ll_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }



    /**
     * Wraps the whole string in one SpannableClickable drawn in itemColor. Clicking it shows a
     * toast with the text and the id.
     */
    @NonNull
    private SpannableString setClickableSpan(final String textStr, final String id) {
        SpannableString subjectSpanText = new SpannableString(textStr);
        subjectSpanText.setSpan(new SpannableClickable(itemColor) {
            @Override
            public void onClick(@NonNull View widget) {
                T.showToast(textStr + " &id = " + id);
            }
        }, 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }
}
