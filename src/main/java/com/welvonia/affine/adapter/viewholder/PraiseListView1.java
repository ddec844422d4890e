/*
 * A TextView that puts a status icon in front of one text. setDatas stores the text and a stats
 * code, then notifyDataSetChanged rebuilds the content from setImageSpan followed by the text.
 * Stats 1 and 2 choose between two drawables, and any other value leaves the prefix as plain
 * spaces. Attributes are read from the PraiseListView styleable, and then the init hook runs.
 */
package com.welvonia.affine.adapter.viewholder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvonia.affine.R;
import com.welvonia.affine.utils.DisplayUtils;

public class PraiseListView1 extends TextView
{
	private String datas;
	private int itemColor;
	private int itemSelectorColor;
	private int stats;

	public PraiseListView1(Context context)
	{
		super(context);
	}

	public PraiseListView1(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAttrs(attrs);

	}

	public PraiseListView1(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initAttrs(attrs);
	}

	/**
	 * The one-argument constructor skips this method, so init() is not called on that path.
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
		} finally
		{
			typedArray.recycle();
		}
		init();
	}


	public void init()
	{

	}

	public String getDatas()
	{
		return datas;
	}

	public void setDatas(String datas,int stats)
	{
		this.datas = datas;
		this.stats=stats;
		notifyDataSetChanged();

	}

	public void notifyDataSetChanged()
	{
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(setImageSpan());
		builder.append(datas);
		setText(TextUtils.isEmpty(builder) ? "" : builder);
	}


	private SpannableString setImageSpan()
	{
		String text = "  ";
		SpannableString imgSpanText = new SpannableString(text);
		// The span covers only the first of the two spaces. The second stays as a gap before the
		// text.
		if (stats==1)
		{
			MyIm myIm = new MyIm(getContext(), R.drawable.zhong_qt_zuixin);
			imgSpanText.setSpan(myIm, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else if(stats==2)
		{
			MyIm myIm = new MyIm(getContext(), R.drawable.zhong_qt_zuire);
			imgSpanText.setSpan(myIm, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return imgSpanText;
	}


	public class MyIm extends ImageSpan
	{
		public MyIm(Context context, int resourceId)
		{
			super(context, resourceId);
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
		{
			Drawable b = getDrawable();
			// The icon is drawn at 22x24dp. This span does not override getSize, so ImageSpan's
			// own sizing sets the width it takes in the line.
			int height = DisplayUtils.dp2px(getContext(), 24);
			b.setBounds(0, 0,DisplayUtils.dp2px(getContext(), 22),
					height);
            Paint.FontMetricsInt  fm = paint.getFontMetricsInt();
            // Aligns the icon's center with the middle of the glyph extent. y 50, ascent -40 and
            // descent 10 give a center of 35, so a 48px icon gets transY 11.
            int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
		}
	}
}
