/*
 * Handler that moves a WheelView: it converts each message's obj to text, parses it as a float and
 * passes it to applyScroll.
 */
package com.evvatec.huati.view;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler
{
  final WheelView wheelView;

  WheelScrollHandler(WheelView wheelView)
  {
    this.wheelView = wheelView;
  }

  public void handleMessage(Message msg)
  {
	  this.wheelView.applyScroll(Float.parseFloat(msg.obj.toString()));
  }
}
