/*
 * Layout params for MesRadioGroup children. A missing width or height attribute defaults to wrap
 * content instead of throwing.
 */
package com.game.hl.view.normal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MesRadioGroup$LayoutParams extends LinearLayout.LayoutParams {   
	  
    public MesRadioGroup$LayoutParams(int width, int height)   
    {   
        super(width, height);   
    }   
  
    public MesRadioGroup$LayoutParams(Context c, AttributeSet attrs) {   
        super(c, attrs);   
    }   
    @Override  
    protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr)   
    {   
        if (a.hasValue(widthAttr)) {   
          // With the name argument, getLayoutDimension throws if the attribute is absent; the
          // hasValue check avoids that.
          this.width = a.getLayoutDimension(widthAttr, "layout_width");   
        } else {   
          // -2 is LayoutParams.WRAP_CONTENT.
          this.width = -2;   
        }   
        if (a.hasValue(heightAttr)) {   
          this.height = a.getLayoutDimension(heightAttr, "layout_height");   
         } else {   
          this.height = -2;   
         }   
        }   
    }
