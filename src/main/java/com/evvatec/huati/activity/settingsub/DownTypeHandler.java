/*
 * Turns the download-type reply that LoadDownTypeTask stored in the activity into grid contents,
 * on the thread whose looper the handler was created on. On code 200 with parsed data, each cause
 * except the last gets an age label, a list of type names and a list of matching background sets.
 * The last cause instead records type-name-to-id mappings globally and in preferences. Both grid
 * adapters are then built. Any other code only hides the progress indicator.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.entity.DownType;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.PreferenceUtil;
import com.evvatec.huati.view.MyGridView;

import java.util.List;

class DownTypeHandler extends Handler {

	final NDownActivity activity;

	DownTypeHandler(NDownActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress indicator is hidden for every result code, including 500 from a failed
		// load.
		activity.hideProgress();
		switch (msg.what) {
		case 200:
			if (activity.downType != null) {
				// Index i of downlists receives the backgrounds for cause i, so the reply may have
				// at most three causes before the final one.
				List[] downlists = new List[] { activity.oneAgeTypeBgs,
						activity.twoAgeTypeBgs, activity.thirdAgeTypeBgs };
				activity.ageTypeIds = new Integer[activity.downType.cause.size()];
				for (int i = 0; i < activity.downType.cause.size(); i++) {
					DownType.Cause cause = activity.downType.cause.get(i);
					activity.ageTypeIds[i] = cause.getId();
					String[] typeTexts = new String[cause.getTypes().size()];
					if (i != activity.downType.cause.size() - 1) {
						downlists[i].clear();
						// Slot 0 of textItems and imageItems is not written here, so cause i lands
						// in slot i + 1; a cause with begin 0 and end 3 gives the label 0-3岁.
						activity.textItems[i + 1] = cause.getBegin() + "-"
								+ cause.getEnd() + "岁";
						for (int j = 0; j < typeTexts.length; j++) {
							String name = cause.getTypes().get(j).getName();
							typeTexts[j] = name;
							// Row 0 of imageItems holds the known type names. A name equal to
							// entry k adds the k-th background set, and an unmatched name adds
							// nothing, so a background list can be shorter than typeTexts.
							if (activity.imageItems[0][0].equals(name)) {
								downlists[i].add(activity.musicBgs);
							} else if (activity.imageItems[0][1].equals(name)) {
								downlists[i].add(activity.songBgs);
							} else if (activity.imageItems[0][2].equals(name)) {
								downlists[i].add(activity.englishBgs);
							} else if (activity.imageItems[0][3].equals(name)) {
								downlists[i].add(activity.storyBgs);
							} else if (activity.imageItems[0][4].equals(name)) {
								downlists[i].add(activity.habitBgs);
							} else if (activity.imageItems[0][5].equals(name)) {
								downlists[i].add(activity.poetryBgs);
							}
						}
						activity.imageItems[i + 1] = typeTexts;
					} else {
						// The last entry maps type names to their ids
						activity.ageTypeIndex = i;
						for (int j = 0; j < typeTexts.length; j++) {
							String name = cause.getTypes().get(j).getName();
							Integer id = cause.getTypes().get(j).getId();
							HuatiUtils.typeIndexMap.put(name, id);
							// Each id is also saved in preferences under typePrefix_ followed by
							// the id; for example, id 5 is stored under typePrefix_5.
							PreferenceUtil.putString(activity,
									"typePrefix_" + id, name);
						}
						// This branch is reached only on the last index, so breaking here ends the
						// loop where it would have ended anyway.
						break;
					}
				}
				// The grids get new adapters only after the loop, so the adapters are built over
				// the already filled labels, names and background lists.
				activity.textGrid = (MyGridView) activity
						.findViewById(R.id.agegridview);
				activity.textAdapter = activity.new TextGridAdapter();
				activity.textGrid.setAdapter(activity.textAdapter);
				activity.imageGrid = (MyGridView) activity
						.findViewById(R.id.typegridview);
				activity.imageAdapter = activity.new ImageGridAdapter();
				activity.imageGrid.setAdapter(activity.imageAdapter);
			}
			break;
		}
	}

}
