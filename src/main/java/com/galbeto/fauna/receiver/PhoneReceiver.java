/*
 * Logs telephony events. An outgoing-call broadcast logs the dialled number and clears the shared
 * flag, and any other broadcast registers a call-state listener with the telephony service. The
 * listener sets the flag on ringing. It logs idle and off-hook only after a ringing that came
 * since the last outgoing call.
 */
package com.galbeto.fauna.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.galbeto.fauna.util.ULog;

/**
 * 
 * CLASSNAME: PhoneReceiver
 * <BR>
 * DESCRIPTION: call info receiver
 */
public class PhoneReceiver extends BroadcastReceiver  {
	
	/**
	 * Static, so the value outlives each receiver instance and is shared by every listener
	 * registered from them.
	 */
	private static boolean callActive = false;
	
	PhoneStateListener phoneStateListener = new PhoneStateListener() {
	    @Override
	    public void onCallStateChanged(int state, String incomingNumber) {
	    	super.onCallStateChanged(state, incomingNumber);
	    	switch(state) {
    		case TelephonyManager.CALL_STATE_IDLE:
    			if(callActive) {
					ULog.i("---------------CALL IDLE");
    			}
    			break;
    		case TelephonyManager.CALL_STATE_OFFHOOK:
    			if(callActive) {
					ULog.i("-----------------CALL IN ACCEPT:"+incomingNumber);
    			}
    			break;
    		case TelephonyManager.CALL_STATE_RINGING:
    			callActive = true;
				ULog.i("-------------CALL IN RINGING: "+incomingNumber);
    			break;
	    	}
	    }
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
			callActive = false;
			String str = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			ULog.i("--------------------PhoneReceiver, phoneNum: "+str);
		} else {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}
}
