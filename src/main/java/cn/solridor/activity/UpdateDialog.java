/*
 * Started as an activity with a serialized HdRpVersion under "VERSION", it fills the title and
 * description from that object. Both buttons finish it, and only the ok button first starts
 * UpdataService with the version's apk url under "apkUrl".
 */
package cn.solridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.net.bean.response.HdRpVersion;
import cn.solridor.service.UpdataService;

/**
 * 版本更新: shows the new version ("VERSION") and on "立即更新" hands its apk to UpdataService.
 */
public class UpdateDialog extends Activity implements View.OnClickListener {

	HdRpVersion version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_update);
		// A missing "VERSION" extra leaves version null, and the getVersion call below then
		// throws.
		version = (HdRpVersion) getIntent().getSerializableExtra("VERSION");
		((TextView) findViewById(R.id.update_title)).setText(getString(R.string.title_new_version) + " " + version.getVersion());
		((TextView) findViewById(R.id.update_content)).setText(version.getDes());
		findViewById(R.id.update_ok).setOnClickListener(this);
		findViewById(R.id.update_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.update_ok) {
			startService(new Intent(this, UpdataService.class).putExtra("apkUrl", version.getApkUrl()));
		}
		finish();
	}
}
