/*
 * Plays a workout as a sequence of raw video clips, one per action, giving each action a time slot
 * equal to period divided by the number of clips. A clip restarts on completion until stepElapsed
 * reaches stepMillis; then the next action is introduced by three voice cues in turn ("next
 * group", "ready", "go"), tracked by phase as 0, 1 and 2. Finished clips add their length and
 * energy to running totals, which onPause broadcasts within the app's own package and then clears.
 * Handler message 1 is removed on pause and re-sent one second later on resume, but only while
 * phase is 2. A screen wake lock is held from onResume to onPause.
 */
package com.evrarel.iworkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.CustomDialog;
import com.evrarel.frame.FrameUtils;
import com.evrarel.iworkout.buttocks.R;

import workout.resources.WorkoutData;

public class VideoViewActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener {
	VideoView videoView;
	int currentIndex = 0;
	View animView;
	TextView titleView;
	TextView descView;
	TextView remainTimeView;
	View pauseView;
	Button restartButton;
	TextView remainNumView;
	boolean initialized = true;
	boolean paused = false;
	Animation disappearAnim;
	CustomDialog endDialog;
	/**
	 * -1 means no cue has played yet; the cue methods set 0, 1 and 2.
	 */
	int phase = -1;
	long stepMillis = 0;
	long stepElapsed = 0;
	/**
	 * Whole workout length in milliseconds; onCreate overwrites this default.
	 */
	long period = 60000;
	MediaPlayer mediaPlayer;
	/**
	 * When true, the clip index wraps back to 0 after the last clip instead of ending the workout.
	 */
	boolean fromVideo = false;
	int totalEnergy = 0;
	int duration = 0;
	int[] videoRes;
	int[] energyRes;
	String[] titleRes;
	String[] descRes;
	PowerManager.WakeLock wakeLock;
	
	/**
	 * Loads the arrays for one workout. titleRes, descRes and energyRes are indexed by
	 * currentIndex, so each must be at least as long as videoRes.
	 */
	private void initData(int index) {
		Resources res = getResources();
		TypedArray typedArrays = res.obtainTypedArray(WorkoutData.videoArrays[index]);
		int len = typedArrays.length();
		videoRes = new int[len];	
		
		for(int i = 0; i < len; i++)
			videoRes[i] = typedArrays.getResourceId(i, R.raw.v24);
		
		titleRes = res.getStringArray(WorkoutData.titleArrays[index]);
		descRes = res.getStringArray(WorkoutData.descArrays[index]);
		energyRes = res.getIntArray(WorkoutData.energyArrays[index]);
		
		// The ids are already copied into videoRes, so the TypedArray can be recycled here.
		typedArrays.recycle();
	}
	private void initView() {
		animView = findViewById(R.id.video_anim_view);
		titleView = (TextView)findViewById(R.id.video_view_title);
		descView = (TextView)findViewById(R.id.video_view_desc);
		remainNumView = (TextView)findViewById(R.id.header_action_remain_num);
		remainTimeView = (TextView)findViewById(R.id.header_action_remain_time);
		pauseView = findViewById(R.id.video_pause_view);
		restartButton = (Button)findViewById(R.id.video_restart_btn);
		findViewById(R.id.header_button_left).setOnClickListener(this);
		pauseView.setOnClickListener(this);
		restartButton.setOnClickListener(this);
		
		videoView = (VideoView)findViewById(R.id.video);
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		
		FrameUtils.addAdView(this);
		
		// Example: a 720-pixel-wide display gives a 720 by 540 video frame.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		
		// keep the video frame at a 4:3 aspect ratio
		int height = width * 3 / 4;
		FrameLayout frame = (FrameLayout)findViewById(R.id.video_frame);
		
		ViewGroup.LayoutParams lp = frame.getLayoutParams();
		lp.height = height;
		lp.width = width;
		frame.setLayoutParams(lp);
	}
	
	private void initAnimation() {
		disappearAnim = AnimationUtils.loadAnimation(this, R.anim.video_disappear);
		disappearAnim.setAnimationListener(new ControlsAnimationListener(this));
	}
	
	/**
	 * Resetting stepElapsed starts a fresh time slot; the clip is addressed as an android.resource
	 * URI built from the package name and its raw id, and the labels are updated before playback
	 * begins.
	 */
	final void playCurrentVideo() {
		stepElapsed = 0;
		String url = AppHelper.join("android.resource://", getPackageName(), "/", videoRes[currentIndex]);
		videoView.setVideoURI(Uri.parse(url));
		updateLabels();
		videoView.start();
	}
	
	private void updateLabels() {
		// Guards against an index outside the clip array.
		if(currentIndex < 0 || currentIndex >= videoRes.length)
			return;
		
		titleView.setText(titleRes[currentIndex]);
		descView.setText(descRes[currentIndex]);
		// Shows progress as a position over the total, for example 3/5 for the third of five
		// clips.
		remainNumView.setText(AppHelper.join((currentIndex+1), "/", videoRes.length));
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.header_button_left:
			finish();
			
			break;
			
		case R.id.video_pause_view:
			if(paused) {
				resumeWorkout();
			}
			else {
				pauseWorkout();
			}
			
			break;
			
		case R.id.video_restart_btn:
			resumeWorkout();
			
			break;
			
		default:break;
		}
	}
	
	final void updateRemainTime() {
		// Example: a 30000 ms slot with 12500 ms elapsed shows 17 seconds; a negative remainder
		// leaves the label unchanged.
		int seconds = (int)(stepMillis - stepElapsed) / 1000;
		
		if(seconds >= 0) {
			remainTimeView.setText(getString(R.string.remain_action_time, seconds));
		}
		
	}
	
	final void pauseWorkout() {
		paused = true;
		
		// Message 1 is pending only during the go phase, so it is removed only then.
		if(phase == 2) {
			handler.removeMessages(1);
		}
		
		videoView.pause();
		restartButton.setVisibility(View.VISIBLE);
	}
	
	final void resumeWorkout() {
		paused = false;
		
		// Re-sent with a one-second delay, this restores the message that pauseWorkout removed.
		if(phase == 2) {
			handler.sendEmptyMessageDelayed(1, 1000);
		}
		videoView.start();
		restartButton.setVisibility(View.GONE);
	}
	
	private void showEndDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.workout_end_info, null);
		TextView infoLabel = (TextView)view.findViewById(R.id.workout_end_info);
		// period is divided by 1000 in integer math first and then rounded up to minutes, so 90500
		// ms becomes 90 seconds and shows as 2 minutes.
		infoLabel.setText(Html.fromHtml(getString(R.string.end_info, 
				(int)Math.ceil(period / 1000 / 60.0), totalEnergy)));
		endDialog = new CustomDialog(this);
		endDialog.setTitleRes(R.string.end_title)
			.setContentView(view)
			.setOkButtonRes(R.string.back, new VideoBackClickListener(this))
			.setCancelButtonRes(R.string.again, new VideoHideControlsListener(this))
			.show();
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// While the next group or ready cue is playing and the workout is not paused, completion
		// chains on to the following cue; any other completion credits the finished clip's seconds
		// and its action's energy.
		if(phase == 0 && !paused) {
			playReadyCue();
		}
		else if(phase == 1 && !paused) {
			playGoCue();
		}
		else {
			duration += mp.getDuration() / 1000;
			totalEnergy += energyRes[currentIndex];
		}
		
		// repeat the current action until its time slot is used up
		if(stepElapsed < stepMillis) {
			mp.seekTo(0);
			mp.start();
		}
		else {
			currentIndex++;
			// Example with three clips: after index 2 the index becomes 3, which wraps to 0 when
			// fromVideo is set and otherwise leads to the end dialog.
			currentIndex = (fromVideo && currentIndex >= videoRes.length) ? 0 : currentIndex;
			
			if(currentIndex < videoRes.length) {
				playNextGroupCue();
				animView.setVisibility(View.VISIBLE);
				
				animView.startAnimation(disappearAnim);
				
				handler.removeMessages(1);
			}
			else {
				// Resetting the index and elapsed time lets the again button start from the first
				// clip.
				currentIndex = 0;
				stepElapsed = 0;
				handler.removeMessages(1);
				showEndDialog();
				videoView.stopPlayback();
			}
		}
	}
	
	public void playNextGroupCue() {
		// Each cue stores a new player in mediaPlayer and sets phase, which onCompletion,
		// pauseWorkout and resumeWorkout all read.
		phase = 0;
		remainTimeView.setText(R.string.next_group);
		mediaPlayer = MediaPlayer.create(this, R.raw.next_group);
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new VideoPlaybackEndListener(this));
	}
	
	public void playReadyCue() {
		phase = 1;
		remainTimeView.setText(R.string.ready);
		mediaPlayer = MediaPlayer.create(this, R.raw.ready);
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new VideoReleaseOnEndListener(this));
	}
	
	public void playGoCue() {
		phase = 2;
		remainTimeView.setText(R.string.go);
		mediaPlayer = MediaPlayer.create(this, R.raw.go);
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new VideoLoopListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock is created here, acquired in onResume and released in onPause.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VIDEO_BRIGHT");
		
		Intent intent = getIntent();
		// initData must run before period and stepMillis are computed, because both depend on
		// videoRes.length.
		initData(intent.getIntExtra("com.evrarel.workout.EXTRA_WORKOUT_INDEX", 0));
		
		totalEnergy = 0;
		duration = 0;
		
		com.evrarel.billing.BillingHelper.init(this);
		
		currentIndex = intent.getIntExtra("first_action", 0);
		
		// Defaults to 30 seconds per clip: 4 clips give 120000 ms, and stepMillis then comes to
		// 30000.
		period = intent.getIntExtra("period", (videoRes.length * 30 * 1000));
		
		stepMillis = period / videoRes.length;
		
		fromVideo = intent.getBooleanExtra("com.evrarel.workout.EXTRA_WORKOUT_FROM_VIDEO", false);
		
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		
		// The content view must be set before initView looks up its views.
		setContentView(R.layout.video_view);
		initView();
		initAnimation();
	}
	
	@Override
	protected void onDestroy() {
		videoView.stopPlayback();
		if(mediaPlayer != null) {
			mediaPlayer.release();
		}
		
		super.onDestroy();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		AppHelper.log("media player is error");
		// Only logs the error and returns false, so it is reported as not handled.
		return false;
	}
	
	VideoLayoutHandler helper = new VideoLayoutHandler(this);
	
	public Handler handler = new VideoHandler(this);

	@Override
	protected void onPause() {
		try {
			pauseWorkout();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Totals are sent only after at least 10 seconds of credited video with some energy, and
		// are cleared afterwards so the same work is not reported twice.
		if(duration >= 10 && totalEnergy > 0) {
			Intent intent = new Intent("video.life.history_changed");
			intent.putExtra("video.life.workout_duration", duration);
			intent.putExtra("video.life.workout_energy", totalEnergy);
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			duration = 0;
			totalEnergy = 0;
		}
		
		wakeLock.release();
				
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		wakeLock.acquire();
		
		// While the end dialog is showing, playback stays stopped and no handler message is sent.
		if(endDialog != null && endDialog.isShowing()) {
			return;
		}
		
		// A paused workout resumes and sends message 6 after 500 ms; otherwise message 4 is sent
		// after 500 ms.
		if(paused) {
			resumeWorkout();
			handler.sendEmptyMessageDelayed(6, 500);
		}
		else {
			handler.sendEmptyMessageDelayed(4, 500);
			paused = false;
		}
	}
}
