/*
 * Builds the fitness screen and routes taps on it to the video player. refresh sets the layout and
 * reads one icon array per entry of WorkoutData.videoArrayIds into groupActions, along with the
 * period values. It then adds one titled grid per group to each of two layouts and tags every grid
 * with its group index. The two shared click listeners read that tag together with periodValues or
 * groupActions and call openVideo, so refresh must have run before any grid can be tapped.
 * startFlipAnimation rotates the whole container and hands the finish to a SwapAnimationListener
 * with the chosen direction.
 */
package com.evrarel.iworkout;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrarel.frame.BasePresenter;
import com.evrarel.frame.FlipAnimation;
import com.evrarel.iworkout.buttocks.R;

import java.util.ArrayList;

import workout.resources.WorkoutData;

public class FitnessPage extends BasePresenter {
	ViewGroup container;
	RadioButton fullRadio;
	RadioButton singleRadio;
	ViewGroup periodsLayout;
	ViewGroup videosLayout;
	LayoutInflater inflater;
	private RadioGroup radioGroup;
	/**
	 * Period lengths in minutes, read from R.array.period_array. PeriodItemClickListener
	 * multiplies an entry by 60000 to get milliseconds.
	 */
	int[] periodValues;
	boolean visible = true;
	/**
	 * Raw list whose element i is the int[] of drawable ids for group i. A grid's tag is the index
	 * into it.
	 */
	ArrayList groupActions;

	/**
	 * One instance serves every period grid, and the grid's tag tells the listener which group was
	 * tapped.
	 */
	private AdapterView.OnItemClickListener periodClickListener = new PeriodItemClickListener(this);

	private AdapterView.OnItemClickListener actionClickListener = new VideoItemClickListener(this);

	public FitnessPage(Activity context) {
		super(context);
	}

	/**
	 * Rotates the container from startDegree to endDegree about its center. direction is used only
	 * by the listener that runs when the animation ends.
	 */
	void startFlipAnimation(int direction, float startDegree, float endDegree) {
		// The center comes from the container's current size, so before layout both sizes are 0
		// and the pivot sits at the top-left corner.
		final float centerX = container.getWidth() / 2f;
		final float centerY = container.getHeight() / 2f;

		//Builds a 3D rotation animation
		FlipAnimation flipAnim = new FlipAnimation(
				startDegree, 
				endDegree, 
				centerX, centerY, 
				310, 
				true);

		flipAnim.setDuration(500);
		// Fill-after keeps the end rotation applied once the 500 ms run finishes, instead of
		// snapping back.
		flipAnim.setFillAfter(true);
		flipAnim.setInterpolator(new AccelerateInterpolator());

		flipAnim.setAnimationListener(new SwapAnimationListener(this, direction));

		container.startAnimation(flipAnim);
	}

	/**
	 * key and value set the launch mode, for example "period" with a length in milliseconds or
	 * "first_action" with an item position. index is the group.
	 */
	final void openVideo(String key, int value, int index, boolean showVideo) {
		final Intent intent = new Intent(activity, VideoViewActivity.class);
		intent.putExtra(key, value);
		intent.putExtra("com.evrarel.workout.EXTRA_WORKOUT_INDEX", index);
		intent.putExtra("com.evrarel.workout.EXTRA_WORKOUT_FROM_VIDEO", showVideo);
		activity.startActivity(intent);
	}

	@Override
	public void onButtonClick(View view) {
	}

	private void buildPeriodGrids() {
		// A single HomeGridAdapter is shared, so every period grid shows the same items and only
		// the tag tells them apart.
		final HomeGridAdapter periodAdapter = new HomeGridAdapter(this);

		// One period grid is added per video group, so both layouts end up with
		// groupActions.size() grids.
		for(int i=0; i<groupActions.size(); i++) {

			View view = inflater.inflate(R.layout.workout_home_grid_layout, null);

			GridView grid = (GridView) view.findViewById(R.id.workout_home_period_layout_grid);
			TextView title = (TextView) view.findViewById(R.id.workout_home_period_layout_title);

			grid.setAdapter(periodAdapter);
			grid.setOnItemClickListener(periodClickListener);

			// Titles count from one: the grid for group 0 gets group_title formatted with 1.
			title.setText(activity.getString(R.string.group_title, i+1));
			// The index is boxed to Integer here and unboxed by the click listeners' cast.
			grid.setTag(i);

			periodsLayout.addView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	private void buildVideoGrids(){

		for(int i=0; i<groupActions.size(); i++) {		
			View view = inflater.inflate(R.layout.workout_home_grid_layout, null);

			// Unlike the period grids, each video grid gets its own adapter over that group's icon
			// ids.
			ActionGridAdapter videoAdapter = new ActionGridAdapter(this, (int[])groupActions.get(i));

			GridView grid = (GridView) view.findViewById(R.id.workout_home_period_layout_grid);
			TextView title = (TextView) view.findViewById(R.id.workout_home_period_layout_title);
			
			grid.setAdapter(videoAdapter);
			grid.setOnItemClickListener(actionClickListener);

			title.setText(activity.getString(R.string.group_title, i+1));
			grid.setTag(i);

			videosLayout.addView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public void refresh() {
		activity.setContentView(R.layout.fitness);

		inflater = LayoutInflater.from(activity);

		final Resources resources = activity.getResources();

		// Each id here names a resource array whose entries are drawable references.
		final int[] videoArrayIds = WorkoutData.videoArrayIds;

		// Rebuilt from scratch on each refresh, so a repeated refresh starts from an empty list
		// instead of appending to the old one.
		groupActions = new ArrayList();

		for(int arrayId:videoArrayIds) {	
			TypedArray iconArray = resources.obtainTypedArray(arrayId);
			int[] icons = new int[iconArray.length()];

			for(int i=0; i<icons.length; i++) {
				// An entry that is not a resource reference falls back to R.drawable.icon instead
				// of failing.
				icons[i] = iconArray.getResourceId(i, R.drawable.icon);
			}

			groupActions.add(icons);
		}

		periodValues = resources.getIntArray(R.array.period_array);

		TextView tv = (TextView) activity.findViewById(R.id.header_title);
		tv.setText(R.string.fitness);

		activity.findViewById(R.id.header_button_right).setVisibility(View.INVISIBLE);

		fullRadio = (RadioButton) activity.findViewById(R.id.fitness_radiobutton_full);
		singleRadio = (RadioButton) activity.findViewById(R.id.fitness_radiobutton_single);

		fullRadio.setShadowLayer(1.f, 1, -1, 0xff333333);
		singleRadio.setShadowLayer(1.f, 1, 1, 0xffeeeeee);

		periodsLayout = (ViewGroup) activity.findViewById(R.id.home_periods_layout);
		videosLayout = (ViewGroup) activity.findViewById(R.id.home_videos_layout);

		// Both builders need inflater, groupActions and the two layouts, which is why they run
		// only after those are set above.
		buildPeriodGrids();
		buildVideoGrids();

		container = (ViewGroup) activity.findViewById(R.id.fitness_container);
		// Keeps the container's drawing cache for animations, which the flip applies to the
		// container as a whole.
		container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

		radioGroup = (RadioGroup) activity.findViewById(R.id.fitness_radiogroup);

		// Changes of the checked radio button go to FitnessTypeListener, which receives this page.
		radioGroup.setOnCheckedChangeListener(new FitnessTypeListener(this));
	}

	@Override
	public void onMessage(int what, Message msg) {

	}
}
