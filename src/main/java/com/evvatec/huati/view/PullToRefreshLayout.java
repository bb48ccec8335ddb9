/*
 * Lays out three children, a header, a pullable content view and a footer, stacked vertically and
 * all shifted by headerOffset plus footerOffset, so a drag moves them together. dispatchTouchEvent
 * turns finger movement into damped offsets and moves the state between init, release-to-refresh
 * or release-to-load, and refreshing or loading as an offset crosses refreshDist or loadmoreDist.
 * On release it calls the listener's onRefresh or onLoadMore, and the caller later reports the
 * outcome through refreshFinish or loadFinish, which update the header or footer icons and text.
 * After a release or a finish, a RefreshTimer posts a message every 5 ms to a handler that was
 * built with this layout.
 */
package com.evvatec.huati.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.activity.R;

import java.util.Timer;
import java.util.TimerTask;

public class PullToRefreshLayout extends RelativeLayout
{
	public static final String TAG = "PullToRefreshLayout";
	/**
	 * Each state is set only through changeState. STATE_DONE follows a reported refresh or load
	 * result.
	 */
	public static final int STATE_INIT = 0;
	public static final int STATE_RELEASE_TO_REFRESH = 1;
	public static final int STATE_REFRESHING = 2;
	public static final int STATE_RELEASE_TO_LOAD = 3;
	public static final int STATE_LOADING = 4;
	public static final int STATE_DONE = 5;
	// results passed to refreshFinish and loadFinish
	public static final int RESULT_SUCCEED = 0;
	public static final int RESULT_FAIL = 1;
	View pullIcon;
	private TextView stateText;
	private View refreshingIcon;
	private View stateIcon;
	View pullupIcon;
	private View loadingIcon;
	private TextView loadstateText;
	private View loadstateIcon;
	private RotateAnimation rotateAnimation, reverseAnimation;
	/**
	 * These are pull distances in pixels; releasing past one starts a refresh or a load. The first
	 * onLayout replaces both with the heights of the first child of the header and of the footer.
	 */
	float refreshDist = 200;
	float loadmoreDist = 200;

	RefreshTimer timer;
	private PullRefreshListener refreshListener;

	/**
	 * One of the STATE_ constants. It is written only by changeState, which keeps the header and
	 * footer views in step with it.
	 */
	int state = STATE_INIT;
	// set while the user pulls during refreshing or loading
	boolean holdingState = false;
	/**
	 * Finger movement is divided by this before it is added to an offset. It starts at 2, so the
	 * first move shifts the content half as far as the finger, and it is recomputed after every
	 * move.
	 */
	private float damping = 2.0f;
	/**
	 * One of these is cleared when an offset is pushed back past zero, so the rest of that gesture
	 * moves the other side. Both are reset on each ACTION_DOWN.
	 */
	private boolean canPullDown = true;
	private boolean canPullUp = true;
	
	private View pullableView;
	private View headerView;
	private View footerView;
	private float downY;
	private float lastY;
	// 0 while tracking moves, -1 to skip the next move after a pointer change
	private int pointerState;

	/**
	 * Downward shift of the content, 0 or more; footerOffset is the upward shift, 0 or less. Each
	 * move grows at most one of them, and layout adds the two together.
	 */
	public float headerOffset = 0.0f;
	float footerOffset = 0.0f;
	public float springBackStep = 8.0f;
	/**
	 * The first onLayout sets this flag and looks up the header and footer sub-views. changeState
	 * uses those views, so it must not run before the first layout.
	 */
	private boolean initialized=false;
	Handler handler = new TimerHandler(this);

	public PullToRefreshLayout(Context context)
	{
		super(context);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs,
							   int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public void setOnRefreshListener(PullRefreshListener listener)
	{
		this.refreshListener = listener;
	}

	private void init(Context context)
	{
		// The handler field is already set here, because field initializers run before the
		// constructor body.
		timer = new RefreshTimer(handler);
		reverseAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				context, R.anim.reverse_anim);
		rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				context, R.anim.rotating);
		LinearInterpolator lir = new LinearInterpolator();
		reverseAnimation.setInterpolator(lir);
		rotateAnimation.setInterpolator(lir);

	}

	final void scheduleTimer() {
		// The first tick comes at once, then one every 5 ms, and each tick posts one message to
		// handler.
		timer.schedule(5);
	}

	/**
	 * Stops the spinner, then shows the success icon for RESULT_SUCCEED and the failure icon for
	 * any other value.
	 */
	public void refreshFinish(int refreshResult)
	{
		refreshingIcon.clearAnimation();
		refreshingIcon.setVisibility(View.GONE);
		switch (refreshResult)
		{
			case RESULT_SUCCEED:

				stateIcon.setVisibility(View.VISIBLE);
				stateText.setText(R.string.refresh_succeed);
				stateIcon
						.setBackgroundResource(R.drawable.refresh_succeed);

				break;
			case RESULT_FAIL:
			default:
				stateIcon.setVisibility(View.VISIBLE);
				stateText.setText(R.string.refresh_fail);
				stateIcon
						.setBackgroundResource(R.drawable.refresh_failed);

				break;
		}
		// While the header is still pulled out, the result stays visible and a handler is sent a
		// message after one second; otherwise the state goes straight to done and the timer
		// starts.
		if (headerOffset>0)
		{
			new RefreshDoneHandler(this).sendEmptyMessageDelayed(0, 1000);
		} else
		{
			
			changeState(STATE_DONE);
			scheduleTimer();
		}

	}

	/**
	 * Header logic mirrored for the footer; a negative footerOffset means the footer is still
	 * showing.
	 */
	public void loadFinish(int refreshResult)
	{
		loadingIcon.clearAnimation();
		loadingIcon.setVisibility(View.GONE);
		switch (refreshResult)
		{
			case RESULT_SUCCEED:
				loadstateIcon.setVisibility(View.VISIBLE);
				loadstateText.setText(R.string.load_succeed);
				loadstateIcon
						.setBackgroundResource(R.drawable.load_succeed);

				break;
			case RESULT_FAIL:
			default:
				loadstateIcon.setVisibility(View.VISIBLE);
				loadstateText.setText(R.string.load_fail);
				loadstateIcon
						.setBackgroundResource(R.drawable.load_failed);

				break;
		}
		if (footerOffset<0)
		{
			new LoadDoneHandler(this).sendEmptyMessageDelayed(0, 1000);
		} else
		{
			
			changeState(STATE_DONE);
			scheduleTimer();
		}

	}

	/**
	 * Stores the new state and updates the header and footer views to match; STATE_DONE and
	 * unknown values change only the field.
	 */
	final void changeState(int to)
	{
		state = to;
		switch (state)
		{
			case STATE_INIT:
				// INIT resets both the header and the footer, hiding the result icons and
				// restoring the arrows, because either side may have been active.
				stateIcon.setVisibility(View.GONE);
				stateText.setText(R.string.pull_to_refresh);
				pullIcon.clearAnimation();
				pullIcon.setVisibility(View.VISIBLE);
				loadstateIcon.setVisibility(View.GONE);
				loadstateText.setText(R.string.pullup_to_load);
				pullupIcon.clearAnimation();
				pullupIcon.setVisibility(View.VISIBLE);
				
				break;
			case STATE_RELEASE_TO_REFRESH:
				stateText.setText(R.string.release_to_refresh);
				pullIcon.startAnimation(reverseAnimation);

				break;
			case STATE_REFRESHING:
				pullIcon.clearAnimation();
				refreshingIcon.setVisibility(View.VISIBLE);
				// INVISIBLE keeps the arrow's space in the header layout, which GONE would give
				// up.
				pullIcon.setVisibility(View.INVISIBLE);
				refreshingIcon.startAnimation(rotateAnimation);

				stateText.setText(R.string.refreshing);

				break;

			case STATE_RELEASE_TO_LOAD:
				loadstateText.setText(R.string.release_to_load);
				pullupIcon.startAnimation(reverseAnimation);
				break;

			case STATE_LOADING:
				pullupIcon.clearAnimation();
				loadingIcon.setVisibility(View.VISIBLE);
				pullupIcon.setVisibility(View.INVISIBLE);
				loadingIcon.startAnimation(rotateAnimation);
				loadstateText.setText(R.string.loading);

				break;

			default:
				break;
		}
	}

	private void resetFlags() {
		canPullDown = true;
		canPullUp = true;
	}
	
	/**
	 * Runs before any child sees the event, so pulls work even while the content scrolls. It
	 * always returns true, keeping the whole gesture.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {

			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				lastY = downY;
				// Stops any running ticks so the finger takes over from the timer.
				timer.cancel();
				pointerState = MotionEvent.ACTION_DOWN;
				resetFlags();
				break;

			case MotionEvent.ACTION_UP:
				// Releasing beyond either threshold ends a hold that started when the user dragged
				// during refreshing or loading.
				if (headerOffset > refreshDist || -footerOffset > loadmoreDist)
				{
					holdingState = false;
				}
				if (state == STATE_RELEASE_TO_REFRESH)
				{
					changeState(STATE_REFRESHING);
					if (refreshListener != null)
						refreshListener.onRefresh(this);
				} else if (state == STATE_RELEASE_TO_LOAD)
				{
					changeState(STATE_LOADING);
					if (refreshListener != null)
						refreshListener.onLoadMore(this);
				}
				// The timer starts on every release, whether or not a refresh or load began.
				scheduleTimer();
				break;
				
			case MotionEvent.ACTION_MOVE:
				if (pointerState == MotionEvent.ACTION_DOWN)
				{
		        // The header branch runs if the header is already out, or if the content is at its
		        // top, pulling down is still allowed this gesture, and no load is running.
		        if (headerOffset > 0 || (((Pullable) pullableView).isReadyForPullDown() && canPullDown && state != STATE_LOADING))
		        {
		        	// Example: a 40 px downward move with damping 2 adds 20 px, and an upward move
		        	// subtracts.
		        	headerOffset=headerOffset+(ev.getY()-lastY)/damping;
		        	// Pushing the header back past zero clamps it at zero and hands further
		        	// movement to the footer branch for the rest of this gesture.
		        	if (headerOffset < 0) {
						headerOffset = 0;
		        		canPullDown = false;
						canPullUp = true;
					}
					if (headerOffset > getMeasuredHeight())
						headerOffset=getMeasuredHeight();
					if (state==STATE_REFRESHING) {
						holdingState=true;
					}
				}
				else if (footerOffset < 0 || ( (((Pullable) pullableView).isReadyForPullUp() && canPullUp && state != STATE_REFRESHING))) 
				{
					// Same as the header branch with the sign reversed: upward moves make
					// footerOffset more negative.
					footerOffset += (ev.getY() - lastY) / damping;
					if (footerOffset > 0) {
						footerOffset=0;
						canPullDown = true;
						canPullUp = false;
					}
					if (footerOffset < -getMeasuredHeight())
						footerOffset=-getMeasuredHeight();
					if (state==STATE_LOADING) {
						holdingState=true;
					}
				}
		        else
		        {
		        	// Neither side can move, so both directions are allowed again on the next
		        	// move.
		        	resetFlags();
				}
				} else
				{
					// The first move after a pointer goes down or up only updates lastY, so
					// changing fingers does not make the content jump.
					pointerState = MotionEvent.ACTION_DOWN;
				}
				lastY = ev.getY();
		        // the further the content is pulled, the stronger the damping
		        damping = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (headerOffset + Math.abs(footerOffset))));
		        // Layout only needs redoing while something is pulled out.
		        if(headerOffset!=0||footerOffset!=0){
		        	 requestLayout();

		        }
		        if (headerOffset > 0)
		        {
		        	 // Dropping back to the threshold or below from release-to-refresh or done
		        	 // returns to INIT, and reaching it from INIT arms release-to-refresh. A
		        	 // running refresh is left alone.
		        	 if (headerOffset <= refreshDist
                             && (state == STATE_RELEASE_TO_REFRESH || state == STATE_DONE)) {
						 changeState(STATE_INIT);

					 }
                     if (headerOffset >= refreshDist
                             && state == STATE_INIT) {
                    	 changeState(STATE_RELEASE_TO_REFRESH);
                         
                     }

				}
				else if (footerOffset < 0) {
					if (-footerOffset <= loadmoreDist
							&& (state == STATE_RELEASE_TO_LOAD || state == STATE_DONE)) {
						changeState(STATE_INIT);
					}
					if (-footerOffset >= loadmoreDist && state == STATE_INIT) {
						changeState(STATE_RELEASE_TO_LOAD);
					}
				}
				// keep child views from handling the touch once the content has moved
				if(headerOffset +Math.abs(footerOffset)>8){
					// The cancel still reaches the children through super, so they drop any press
					// or scroll they had started.
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				pointerState = -1;
				break;
		}
		super.dispatchTouchEvent(ev);
		return true;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Children are taken by index, so the layout must hold the header, content and footer in
		// that order, and the content must implement Pullable.
		if (!initialized)
		{
			headerView = getChildAt(0);
			pullableView = getChildAt(1);
			footerView = getChildAt(2);
			initialized=true;
			findViews();
			// A release triggers only once this first part of the header or footer is fully shown.
			refreshDist = ((ViewGroup) headerView).getChildAt(0)
					.getMeasuredHeight();
			loadmoreDist = ((ViewGroup) footerView).getChildAt(0)
					.getMeasuredHeight();
		}
		// Example: with headerOffset 120 and a header 150 tall, the header spans -30 to 120 and
		// the content top is at 120. The footer starts where the content ends.
		headerView.layout(0, (int)(headerOffset+footerOffset) - headerView.getMeasuredHeight(),
				headerView.getMeasuredWidth(), (int)(headerOffset+footerOffset));
		
		pullableView.layout(0, (int)(headerOffset+footerOffset), pullableView.getMeasuredWidth(), (int)(headerOffset+footerOffset)
				+ pullableView.getMeasuredHeight());
		footerView.layout(0, (int)(headerOffset+footerOffset) + pullableView.getMeasuredHeight(), footerView.getMeasuredWidth(),
				(int)(headerOffset+footerOffset) + pullableView.getMeasuredHeight() + footerView.getMeasuredHeight());

	}
	private void findViews() {
		pullIcon = headerView.findViewById(R.id.pull_icon);
		stateText = (TextView) headerView.findViewById(R.id.state_tv);
		refreshingIcon = headerView.findViewById(R.id.refreshing_icon);
		stateIcon = headerView.findViewById(R.id.state_iv);
		pullupIcon = footerView.findViewById(R.id.pullup_icon);
		loadstateText = (TextView) footerView.findViewById(R.id.loadstate_tv);
		loadingIcon = footerView.findViewById(R.id.loading_icon);
		loadstateIcon = footerView.findViewById(R.id.loadstate_iv);
	}
	
	/**
	 * Periodically sends an empty message to the given handler.
	 */
	class RefreshTimer {
        private HandlerTimerTask timerTask;
        private Timer timer;
        private Handler handler;

        public RefreshTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        /**
         * Cancels any earlier task first, so only one task ever ticks: at once, then every period
         * milliseconds.
         */
        public void schedule(long period) {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            // A new task is made each time because a cancelled TimerTask cannot be scheduled
            // again.
            timerTask = new HandlerTimerTask(handler);
            timer.schedule(timerTask, 0, period);
        }

        public void cancel() {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }

        class HandlerTimerTask extends TimerTask {

            private Handler handler;

            public HandlerTimerTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                // run is called on the Timer's own thread; sending the message hands the work to
                // the handler's thread.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

   /**
    * Called from dispatchTouchEvent on release, or from autoRefresh and autoLoad. The listener
    * reports the result through refreshFinish or loadFinish.
    */
   public interface PullRefreshListener {

       void onRefresh(PullToRefreshLayout pullToRefreshLayout);

       void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
   }

	/**
	 * Shows the header at exactly refreshDist and starts refreshing as if the user had pulled and
	 * released. It needs the first layout to have run for the header views and the real distance.
	 */
	public void autoRefresh() {
		headerOffset = refreshDist;
		requestLayout();
		changeState(STATE_REFRESHING);
		if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
	}

	/**
	 * Footer counterpart of autoRefresh, using a negative offset.
	 */
	public void autoLoad()
	{	
		footerOffset=-loadmoreDist;
		requestLayout();
		changeState(STATE_LOADING);
		if (refreshListener != null)
			refreshListener.onLoadMore(this);
	}


}
