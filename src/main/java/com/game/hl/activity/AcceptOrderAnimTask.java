/*
 * Runnable that, when run, starts the activity's leftAnim2 animation on its animImage2 view; both
 * fields are read only at run time.
 */
package com.game.hl.activity;

class AcceptOrderAnimTask implements Runnable {
  final AcceptOrderActivity activity;

  AcceptOrderAnimTask(AcceptOrderActivity acceptOrderActivity) {
    this.activity = acceptOrderActivity;
  }

  @Override
  public void run() {
    this.activity.animImage2.startAnimation(this.activity.leftAnim2);
  }
}
