/*
 * Handler that moves a WheelViewmin: it converts each message's obj to text, parses it as a float
 * and passes it to applyScroll.
 */
package com.evvatec.huati.view;

import android.os.Handler;
import android.os.Message;

class WheelMinScrollHandler extends Handler
{
  final WheelViewmin wheelView;

  WheelMinScrollHandler(WheelViewmin wheelView)
  {
    this.wheelView = wheelView;
  }

  public void handleMessage(Message msg)
  {
	  this.wheelView.applyScroll(Float.parseFloat(msg.obj.toString()));
  }
}
