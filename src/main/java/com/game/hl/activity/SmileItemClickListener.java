/*
 * Handles taps in the emoticon grid. A normal item looks up the SmileUtils field named by the
 * adapter item, turns its value into styled text and appends it to inputEdit. The delete item
 * removes the emoticon token or the single character just before the cursor.
 */
package com.game.hl.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.game.hl.chat.SmileAdapter;
import com.game.hl.utils.SmileUtils;

import java.lang.reflect.Field;

class SmileItemClickListener implements AdapterView.OnItemClickListener {
     final ChatActivity activity;
            final SmileAdapter adapter;
    SmileItemClickListener(ChatActivity activity, SmileAdapter adapter) {
      this.activity = activity;
        this.adapter = adapter;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = adapter.getItem(position);
        // Any exception, such as no field with that name, ends the tap without changing the text.
        try {
            // 0 is View.VISIBLE, so taps act only while keyboardModeButton is not visible.
            if (activity.keyboardModeButton.getVisibility() != 0) {
                if (filename != "delete_expression") { // 不是删除键，显示表情
                    // 这里用的反射，所以混淆的时候不要混淆SmilUtils这个类
                    @SuppressWarnings("rawtypes")
                    Class clz = Class.forName("com.game.hl.utils.SmileUtils");
                    // getField finds only public fields, and the static value is read with a null
                    // receiver.
                    Field field = clz.getField(filename);
                    activity.inputEdit.append(SmileUtils.getSmiledText(activity,
                            (String) field.get(null)));
                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(activity.inputEdit.getText())) {

                        int selectionStart = activity.inputEdit.getSelectionStart();// 获取光标的位置
                        // With the cursor at 0 there is nothing before it to delete.
                        if (selectionStart > 0) {
                            String body = activity.inputEdit.getText().toString();
                            String tempStr = body.substring(0, selectionStart);
                            // Example: for text "ab[x]" with the cursor at 5, i is 2 and cs is
                            // "[x]". If SmileUtils has that key, characters 2 to 5 are removed;
                            // otherwise only the "]" at 4 is removed.
                            int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                            if (i != -1) {
                                CharSequence cs = tempStr.substring(i, selectionStart);
                                if (SmileUtils.containsKey(cs.toString()))
                                    activity.inputEdit.getEditableText().delete(i, selectionStart);
                                else
                                    activity.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                            } else {
                                // With no "[" before the cursor, one character is deleted.
                                activity.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
        }

    }
}
