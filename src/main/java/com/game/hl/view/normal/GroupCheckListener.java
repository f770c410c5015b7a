package com.game.hl.view.normal;

/**
 * Selection callback that receives a MesRadioGroup rather than a RadioGroup.
 */
public interface GroupCheckListener {
		/**
		 * <p>
		 * 定义对象监听group里面节点改变 Notifies when checked status of RadioButton
		 * is changed.
		 * </p>
		 * 
		 * @param group
		 *            the RadioGroup whose checked state is changed
		 * @param checkedId
		 *            the unique ID of radio button that has been checked.
		 */
		public void onCheckedChanged(MesRadioGroup group, int checkedId);
	}
