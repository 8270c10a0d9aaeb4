/*
 * Blocks in Thread.sleep between steps and posts every change to getCodeButton through
 * countdownHandler rather than touching the button directly. Clearing isCounting, finishing the
 * activity or interrupting the thread ends the loop early, and the reset step still runs
 * afterwards.
 */
package cn.solridor.activity;

/**
 * Counts the login screen's "get code" button down from 60 seconds, one step a second, then makes it
 * clickable again.
 */
class SmsCountdownTask implements Runnable {

	final HdLoginActivity activity;

	SmsCountdownTask(HdLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown = 60;
		while (activity.isCounting && activity.countdown > 0 && !activity.isFinishing()) {
			// Copied to a final local because the posted runnable runs later; starting from 60,
			// the button shows 60 down to 1 and never 0.
			final int left = activity.countdown;
			activity.countdownHandler.post(new Runnable() {
				@Override
				public void run() {
					activity.getCodeButton.setText(left + "秒后重发");
				}
			});
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
			activity.countdown--;
		}
		activity.isCounting = false;
		activity.countdownHandler.post(new Runnable() {
			@Override
			public void run() {
				activity.getCodeButton.setText("获取验证码");
				activity.getCodeButton.setClickable(true);
			}
		});
	}
}
