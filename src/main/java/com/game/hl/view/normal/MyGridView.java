/*
 * GridView that is measured to its full content height, like ExpandGridView, so every row is laid
 * out and it does not scroll by itself.
 */
package com.game.hl.view.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView
{
    public MyGridView(Context context)
    {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * A heightMeasureSpec of AT_MOST with the largest size a MeasureSpec can hold lets the grid
     * take all the height it asks for; the parent's height limit is ignored.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        // 设置大小
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
