/*
 * Flips the fitness page between its two layouts when the full or single radio button is checked,
 * using page.visible to record which side is showing so that checking the current side again does
 * nothing. Each flip also swaps the text shadows of the two buttons to mark the selected one.
 */
package com.evrarel.iworkout;

import android.widget.RadioGroup;

import com.evrarel.iworkout.buttocks.R;

class FitnessTypeListener implements RadioGroup.OnCheckedChangeListener {
	final FitnessPage page;

	FitnessTypeListener(FitnessPage page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == R.id.fitness_radiobutton_full && !page.visible) {
			page.visible = true;
			page.startFlipAnimation(1, 0, -90);
			page.fullRadio.setShadowLayer(1, 1, -1, 0xFF333333);
			page.singleRadio.setShadowLayer(1, 1, 1, 0xFFEEEEEE);
		}
		else if(checkedId == R.id.fitness_radiobutton_single && page.visible) {
			page.visible = false;
			page.startFlipAnimation(0, 0, 90);
			page.singleRadio.setShadowLayer(1, 1, -1, 0xFF333333);
			page.fullRadio.setShadowLayer(1, 1, 1, 0xFFEEEEEE);
		}
	}

}
