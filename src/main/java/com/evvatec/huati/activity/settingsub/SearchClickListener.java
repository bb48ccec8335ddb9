/*
 * Validates the search text before opening NShowActivity with the trimmed text under the
 * searchInfo extra. Each rejected case only shows a toast.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

import com.evvatec.huati.util.NetworkUtils;
import com.evvatec.huati.util.ObjectUtil;

class SearchClickListener implements View.OnClickListener {

	final NDownActivity activity;

	SearchClickListener(NDownActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Network availability is checked first, so no validation message appears while offline.
		if (NetworkUtils.isNetworkAvailable(NDownActivity.appContext)) {
			String searchInfo = activity.searchInput.getText().toString();
			if (ObjectUtil.isEmpty(searchInfo)) {
				this.activity.showToast("搜索信息不能为空");
			} else {
				searchInfo = searchInfo.trim();
				// Length is counted after trimming: a 16-character keyword is refused and a
				// 15-character one passes.
				if (searchInfo.length() > 15) {
					this.activity.showToast("请将搜索信息改为关键字");
				} else if (searchInfo.endsWith("aac")) {

					this.activity.showToast("关键字错误,请重新输入");
				} else if (searchInfo.indexOf("%") > -1) {
					this.activity.showToast("搜索信息中含有非法字符%");
					this.activity.searchInput.setText("");
				} else {
					String[] keys = { "searchInfo" };
					String[] values = { searchInfo };
					this.activity.startActivityWithExtras(NShowActivity.class,
							keys, values);
				}
			}
		} else {
			this.activity.showToast("网络未连接，请检查网络设置");
		}
	}

}
