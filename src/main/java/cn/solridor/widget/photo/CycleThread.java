/*
 * Background thread that posts cycleCount messages to an ImageSlidePanel's handler, each with the
 * given what and a cycleNum counting up from 0, pausing intervalMillis after each. The panel's
 * handler then runs them in order on its own thread.
 */
package cn.solridor.widget.photo;

import android.os.Bundle;
import android.os.Message;

class CycleThread extends Thread {
    final ImageSlidePanel slidePanel;
    private int messageWhat, cycleCount;
    private int intervalMillis;

    public CycleThread(ImageSlidePanel slidePanel, int messageWhat, int cycleCount ,int intervalMillis) {
        this.slidePanel = slidePanel;
        this.messageWhat = messageWhat;
        this.cycleCount = cycleCount;
        this.intervalMillis = intervalMillis;
    }

    public void run() {
        for(int i = 0; i < cycleCount; i ++){
            Message msg = slidePanel.handler.obtainMessage();
            msg.what = messageWhat;
            Bundle data = new Bundle();
            data.putInt("cycleNum", i);
            msg.setData(data);
            msg.sendToTarget();
            try {
                sleep(intervalMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
