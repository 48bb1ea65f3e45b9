/*
 * Turns each incoming SMS into a digits-only string and passes it to one listener held in a static
 * field, so every receiver instance reports to whichever listener was set last. setListener must
 * be called before a message arrives, and delivery happens only while enabled is true.
 */
package com.zalranex.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.zalranex.listener.MessageListener;

public class SmsReceiver extends BroadcastReceiver {

    private static MessageListener listener;
    Boolean enabled = true;
    String lastCode;


    public static void setListener(MessageListener messageListener){
        listener = messageListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        Object messages[] = (Object[]) bundle.get("pdus");
        // A long message can arrive as several PDUs in one broadcast. Each is decoded and
        // delivered on its own, so lastCode ends up holding the last part's digits.
        for (int i = 0; i < messages.length; i++) {
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) messages[i]);
            // keep only the digits of the message
            lastCode = sms.getMessageBody().replaceAll("[^0-9]","");
            if(enabled) listener.onMessage(lastCode);
        }
    }
}
