/*
 * A RecyclerView that measures itself tall enough for all its items and reports that it cannot
 * scroll either way, so an outer scrolling container does all the scrolling.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {


    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        // Replaces the parent's height spec with AT_MOST and a very large size; Integer.MAX_VALUE
        // >> 2 keeps the size inside the 30 bits a MeasureSpec allows, since its top two bits hold
        // the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        //重新构造一个heightSpec
        super.onMeasure(widthSpec, expandSpec);

    }

    @Override
    public boolean canScrollVertically(int direction)
    {
        return false;
    }


    @Override
    public boolean canScrollHorizontally(int direction)
    {
        return false;
    }



    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
