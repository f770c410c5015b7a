/*
 * Caches one servant row's views so recycled rows skip findViewById; tagAdapter changes on every
 * bind.
 */
package com.game.hl.activity;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class SpecificServantViewHolder {
    TextView age;
    GridView grid;
    ImageView headImage;
    TextView name;
    TextView onlineTime;
    ServantTagAdapter tagAdapter;
}
