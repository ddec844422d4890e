/*
 * A TextView that shows a like list as one run of styled text: a leading icon span from
 * setImageSpan, then each liker's display name, separated by full-width commas. setDatas stores
 * the list and rebuilds the text through notifyDataSetChanged. The nested MyIm span sets the
 * icon's size and centers it vertically in the text line.
 */
package com.welvonia.affine.adapter.viewholder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.bean.CircleLikeList;
import com.welvonia.affine.utils.DisplayUtils;
import com.welvonia.affine.utils.StringPhoneUtils;

import java.util.List;

public class PraiseListView extends TextView
{
	private List<CircleLikeList> datas;
	private int itemColor;
	private int itemSelectorColor;

	public PraiseListView(Context context)
	{
		super(context);
	}

	public PraiseListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAttrs(attrs);

	}

	public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initAttrs(attrs);
	}

	/**
	 * Reads two colors from the PraiseListView styleable at indices 0 and 1, falling back to app
	 * colors. The TypedArray is recycled in finally, so it is released even if a read throws. The
	 * one-argument constructor skips this method, which leaves both colors at 0.
	 */
	private void initAttrs(AttributeSet attrs)
	{
		TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
						R.styleable.PraiseListView, 0, 0);
		try
		{
			itemColor = typedArray.getColor(0,
							getResources().getColor(R.color.qy_content_color));
			itemSelectorColor = typedArray.getColor(1,
							getResources().getColor(R.color.praise_item_selector_default));
		}
		finally
		{
			typedArray.recycle();
		}
	}


	public List<CircleLikeList> getDatas()
	{
		return datas;
	}

	public void setDatas(List<CircleLikeList> datas)
	{
		this.datas = datas;
		notifyDataSetChanged();

	}

	public void notifyDataSetChanged()
	{
		SpannableStringBuilder builder = new SpannableStringBuilder();
		try
		{
			// A null or empty list leaves the builder empty, so the finally block sets empty text.
			if (datas != null)
			{
				if (datas.size() > 0)
				{
					builder.append(setImageSpan());
					for (int i = 0; i < datas.size(); i++)
					{
						CircleLikeList b = datas.get(i);
						if (b != null)
						{
							String n;
							// Only the first name gets a leading space, which keeps it apart from
							// the icon. A non-empty nickname is used first, otherwise
							// StringPhoneUtils.getName of the true name, and a blank result
							// becomes user_no_name.
							if (i == 0)
							{
								if(TextUtils.isEmpty(b.member_nickname))
								{
									n = " " + StringPhoneUtils.getName(b.member_truename);
								}else
								{
									n = " " + b.member_nickname;
								}
								if (TextUtils.isEmpty(n.trim()))
									n = " " + getContext().getString(R.string.user_no_name);
							} else
							{
								if(TextUtils.isEmpty(b.member_nickname))
								{
									n = StringPhoneUtils.getName(b.member_truename);
								}else
								{
									n = b.member_nickname;
								}

								if (TextUtils.isEmpty(n.trim()))
									n = getContext().getString(R.string.user_no_name);
							}
							builder.append(n);

							// A separator follows every name except the one at the last index. A
							// null entry adds neither a name nor a separator.
							if (i != datas.size() - 1)
							{
								builder.append("，");
							}

						}
					}
				}
			}
		} catch (Exception e)
		{
		} finally
		{
			// Runs even after a swallowed exception and shows whatever was built up to that point.
			setText(TextUtils.isEmpty(builder) ? "" : builder);
		}
	}


	private SpannableString setImageSpan()
	{
		// The string has two spaces. The span replaces only the first one, and the second stays as
		// a gap before the names.
		String text = "  ";
		SpannableString imgSpanText = new SpannableString(text);
		MyIm myIm = new MyIm(getContext(), R.drawable.zhong_dianzan_numb1);
		imgSpanText.setSpan(myIm, 0,
						1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return imgSpanText;
	}


	public class MyIm extends ImageSpan
	{
		public MyIm(Context context, int resourceId)
		{
			super(context, resourceId);
		}

		@Override
		public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
		{
			Drawable d = getDrawable();
			Rect rect = d.getBounds();
			if (fm != null)
			{
				Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
				int fontHeight = fmPaint.bottom - fmPaint.top;
				int drHeight = rect.bottom - rect.top;

				// Line metrics are centered on the drawable's midpoint with a quarter of the font
				// height on each side. A drawable height of 40 and a font height of 40 give top 10
				// and bottom 30, so ascent becomes -30 and descent 10.
				int top = drHeight / 2 - fontHeight / 4;
				int bottom = drHeight / 2 + fontHeight / 4;

				fm.ascent = -bottom;
				fm.top = -bottom;
				fm.bottom = top;
				fm.descent = top;
			}
			// The reported width is the right edge of the drawable's bounds.
			return rect.right;
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
		{
			Drawable b = getDrawable();
			// Forces a 17dp square before drawing.
			b.setBounds(DisplayUtils.dp2px(getContext(), 0), DisplayUtils.dp2px(getContext(), 0), DisplayUtils.dp2px(getContext(), 17), DisplayUtils.dp2px(getContext(), 17));
			canvas.save();
			// Centers the icon vertically in the line box. Top 0, bottom 60 and a 34px icon give
			// transY (60-34)/2 = 13.
			int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
			canvas.translate(x, transY);
			b.draw(canvas);
			canvas.restore();
		}
	}
}
