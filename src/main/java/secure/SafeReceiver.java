/*
 * Base broadcast receiver that drops intents rejected by EventUploader.isInvalid and hands the
 * rest, wrapped in a SafeIntent, to the subclass's onReceiveMsg.
 */
package secure;

import util.EventUploader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeIntent;

public abstract class SafeReceiver extends BroadcastReceiver {
  public abstract void onReceiveMsg(Context paramContext, Intent paramIntent);
  
  /**
   * Final so subclasses cannot skip the validity check; they implement onReceiveMsg instead.
   */
  @Override
  public final void onReceive(Context context, Intent intent) {
    if (EventUploader.isInvalid(intent))
      return; 
    onReceiveMsg(context, new SafeIntent(intent));
  }
}
