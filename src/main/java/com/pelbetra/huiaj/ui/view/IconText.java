/*
 * Pairs a text label with an optional drawable icon. Each can be given directly or looked up from
 * resource ids through a Context. Both fields are public and mutable.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class IconText{
	public Drawable icon;
	public CharSequence text;
	public IconText(Drawable icon, CharSequence text) {
		super();
		this.icon = icon;
		this.text = text;
	}
	
	public IconText(CharSequence text) {
		super();
		// This text-only form leaves icon null, so consumers must handle a missing icon.
		this.icon = null;
		this.text = text;
	}
	
	public IconText(Context ctx,int resText,int resIcon) {
		super();
		text = ctx.getResources().getText(resText);
		icon = ctx.getResources().getDrawable(resIcon);
	}
	
	public IconText(Context ctx,CharSequence resText,int resIcon) {
		super();
		text = resText;
		icon = ctx.getResources().getDrawable(resIcon);
	}
	
	public void setText(CharSequence resText){
		this.text = resText;
	}
}
