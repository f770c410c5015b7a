/*
 * LinearLayout that acts as a radio group even when its RadioButtons are nested inside child
 * layouts. addView finds checked buttons as children arrive, unchecks the previous choice through
 * findViewById, and records the new id in checkedId, where -1 means none. setCheckedId notifies
 * the GroupCheckListener on every call, including repeats of the same id.
 */
package com.game.hl.view.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MesRadioGroup extends LinearLayout {
	int checkedId;
	private GroupCheckListener checkedListener;
	CompoundButton.OnCheckedChangeListener checkedChangeListener;
	private HierarchyChangeListener hierarchyListener;
	/**
	 * True only while the group itself calls setChecked on a button.
	 */
	boolean ignoreCheckChange;

	public MesRadioGroup(Context context) {
		super(context);
		this.checkedId = -1;
		this.ignoreCheckChange = false;
		// 1 is LinearLayout.VERTICAL; the attribute constructor leaves orientation to the XML.
		setOrientation(1);
		init();
	}

	public MesRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.checkedId = -1;
		this.ignoreCheckChange = false;

		init();
	}

	private void init() {
		this.checkedChangeListener = new CheckedChangeListener(this);
		this.hierarchyListener = new HierarchyChangeListener(this);
		// super is called directly because this class's own setOnHierarchyChangeListener only
		// stores a pass-through listener, so outside listeners never replace the internal one.
		super.setOnHierarchyChangeListener(this.hierarchyListener);
	}

	/**
	 * Looks up the button anywhere in the group's tree; ids that are not RadioButtons are ignored.
	 */
	final void setCheckedStateForView(int viewId, boolean checked) {
		View localView = findViewById(viewId);
		if ((localView != null) && ((localView instanceof RadioButton)))
			((RadioButton) localView).setChecked(checked);
	}

	final void setCheckedId(int id) {
		this.checkedId = id;
		if (this.checkedListener != null)
			this.checkedListener.onCheckedChanged(this, this.checkedId);
	}

	/**
	 * Depth-first search that keeps overwriting its result, so it returns the last RadioButton
	 * found. For children A, a layout holding B, then C, it returns C; with no buttons it returns
	 * null.
	 */
	public RadioButton findFirstRadioButton(ViewGroup viewroot) {//获取根视图下的RadioButton
		RadioButton rediobtnTemp = null;
		for (int i = 0; i < viewroot.getChildCount(); i++) {
			if (viewroot.getChildAt(i) instanceof RadioButton) {
				rediobtnTemp = (RadioButton) viewroot.getChildAt(i);
			} else if (viewroot.getChildAt(i) instanceof ViewGroup) {
				RadioButton nestedButton = findFirstRadioButton((ViewGroup) viewroot.getChildAt(i));
				if (nestedButton != null)
					rediobtnTemp = nestedButton;
			}
		}
		return rediobtnTemp;
	}

	public MesRadioGroup$LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		return new MesRadioGroup$LayoutParams(getContext(),
				attrs);
	}

	/**
	 * Only the button that findFirstRadioButton returns is checked for a nested layout. Example:
	 * with checkedId 5 and a checked button 7 added, button 5 is unchecked, checkedId becomes 7
	 * and the listener is notified. This all happens before super.addView, so the new child is not
	 * yet in the tree that findViewById searches.
	 */
	public void addView(View child, int index,
			ViewGroup.LayoutParams params) {// 子View添加时候，检测当前子view是否有没有钩选的状态，如果有，
														// ---》执行初始化并通知变更
		if (child instanceof RadioButton) {
			RadioButton localRadioButton = (RadioButton) child; // 一级子对象
			if (localRadioButton.isChecked()) {
				this.ignoreCheckChange = true;
				if (this.checkedId != -1)
					setCheckedStateForView(this.checkedId, false);
				this.ignoreCheckChange = false;
				setCheckedId(localRadioButton.getId());
			}

		} else if (child instanceof ViewGroup) {// 二级子对象或以上
			RadioButton localRadioButton = findFirstRadioButton((ViewGroup) child);
			if (localRadioButton != null && localRadioButton.isChecked()) {
				this.ignoreCheckChange = true;
				if (this.checkedId != -1)
					setCheckedStateForView(this.checkedId, false);
				this.ignoreCheckChange = false;
				setCheckedId(localRadioButton.getId());
			}
		}
		super.addView(child, index, params);
	}

	protected boolean checkLayoutParams(
			ViewGroup.LayoutParams params) {
		// Params of any other type fail this check; ViewGroup then converts them through
		// generateLayoutParams.
		return params instanceof MesRadioGroup$LayoutParams;

	}

	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new MesRadioGroup$LayoutParams(-2, -2);
	}

	public int getCheckedRadioButtonId() {
		return this.checkedId;
	}

	/**
	 * After inflation, checks the recorded button again and notifies the listener a second time
	 * with the same id.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (this.checkedId != -1) {
			this.ignoreCheckChange = true;
			setCheckedStateForView(this.checkedId, true);
			this.ignoreCheckChange = false;
			setCheckedId(this.checkedId);
		}
	}

	public void setOnCheckedChangeListener(GroupCheckListener listener) {
		this.checkedListener = listener;
	}

	/**
	 * Stores the caller's listener on the internal hierarchy listener instead of replacing it.
	 */
	public void setOnHierarchyChangeListener(
			ViewGroup.OnHierarchyChangeListener listener) {
		this.hierarchyListener.passThroughListener = listener;
	}

	  


}
