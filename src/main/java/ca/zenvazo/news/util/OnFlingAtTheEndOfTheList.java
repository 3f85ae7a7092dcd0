package ca.zenvazo.news.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.views.InterceptableTouchEventHListView;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * This class listen to onFling gesture on a ListView.
 * When user swipe left and the ListView is scrolled to the end, this class will broadcast an event.
 * This class solely implements the gesture listeners.
 * 
 * <ul>
 *  <li>Implement GestureDetector.SimpleOnGestureListener:
 *  <p>Here we are implementing the onFling callback of the GestureDetector.SimpleOnGestureListener class.</p>
 *  </li>
 *  
 *  <li>Implement OnInterceptTouchEventListener interface
 *  <p>Here we are implementing the onInterceptTouchEvent callback of the OnInterceptTouchEventListener interface.</p>
 *  </li>
 *  
 *  <li>Implement OnTouchListener interface
 *  <p>Here we are implementing the onTouch callback of the OnTouchListener interface.</p>
 *  <p>Note: Once implemented, you will have to set the class as OnTouchListener on the View in the initialization part</p>
 *  </li>
 *  
 *  <li>Implement OnScrollListener interface
 *  <p>Here we are implementing the onScroll callback of the OnScrollListener interface.</p>
 *  <p>Note: Once implemented, you will have to set the class as OnScrollListener on the ListView in the initialization part</p>
 *  </li>
 *  
 *  <li>
 *  <p>Set your class as the OnScrollListener and OnTouchListener on your view</p>
 *  <pre>
 *  ...
 *  onScrollAwareList.setOnInterceptTouchEventListener(imageStripDetector);
 *  onScrollAwareList.setOnScrollListener(imageStripDetector);
 *  ...
 *  </pre>
 *  <p>Note:
 *      -setOnInterceptTouchEventListener is only available in the custom ListView.
 *      if you used the default ListView, there is a different method name
 *      -setOnScrollListener is available to all listview.
 *  </p>
 *  </li>
 *  
 *  <li>
 *  <p>Add an IntentFilter to listen to a broadcast</p>
 *  <pre>
 *  ...
 *     mMessageReceiver = new MessageReceiver();
 *     LocalBroadcastManager.getInstance(this)
 *          .registerReceiver(mMessageReceiver,
 *              new IntentFilter(NewMotdForMediaHomeFragment.class.getSimpleName()));
 *   ...
 *  // broadcast
 *  Intent intent = new Intent(mFlingListenerClasClass);
 *  intent.putExtra(KEY_BUNDLE_FLING_EVENT, flingEvent);
 *  LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
 *  ...
 *  </pre>
 *  </li>
 *  
 * </ul> 
 */
public class OnFlingAtTheEndOfTheList implements View.OnTouchListener,
    InterceptableTouchEventHListView.OnInterceptTouchEventListener, AbsHListView.OnScrollListener {

    // This class will broadcast found fling event into the local broadcast bus

  public static int FLING_EVENT_RIGHT = 0x00;
  /**
   * Event names are opposite to the finger direction: a leftward fling at the end of the list
   * broadcasts FLING_EVENT_RIGHT, and a rightward fling at the beginning broadcasts
   * FLING_EVENT_LEFT.
   */
  public static int FLING_EVENT_LEFT = 0x01;

  /**
   * Velocity is in pixels per second as GestureDetector reports it, and a negative velocityX is a
   * leftward fling, so a fling must pass 2000 px/s in either direction to count.
   */
  private static final int VELOCITY_THRESHOLD = 2000;
  private int mFlingGesture;
  /**
   * This is multiplied by the screen width, so 0 lets any deltaX pass the distance test and only
   * velocity decides.
   */
  private final int SCREEN_THRESHOLD = 0;
  private float mLastTouchDownX;
  private Context mContext;

  // Used when configuration is set to return the image strip back on a second consecutive fling gesture
  @SuppressWarnings("unused")
  private Boolean mScrolledToTheEnd = false
      , mScrolledToTheBeginning = false
      , mScrolledToTheEndOnLastActionDown = false
      , mScrolledToTheBeginningOnLastActionDown = false
      , mSecondRightFling = false
      , mSecondLeftFling = false
      , mNoScroll = false;

  private GestureDetectorCompat mDetector;

  // the local broadcaster name of the class that wants to listen the fling
  private String mLocalBroadcasterName;

  /**
   * localBroadcaster becomes the Intent action, so receivers must register an IntentFilter with
   * the same string.
   */
  public OnFlingAtTheEndOfTheList(Context context, String localBroadcaster) {
    mLocalBroadcasterName = localBroadcaster;
    // Set mContext for later use
    mContext = context;
    // Create the object that will be listening to the gesture
    mDetector = new GestureDetectorCompat(mContext, new MyGestureListener());
    // Create the object that manages the Configuration File
    Configuration configuration = Configuration.getInstance(mContext);
    // 0 turns the feature off, 1 broadcasts on the first qualifying fling and 2 only on the second
    // one in a row; any other value never broadcasts.
    mFlingGesture = configuration.getFlingGesture();
  }

  @Override
  public void onScrollStateChanged(AbsHListView absHListView, int i) {
  }

  private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent event) {
      // Dummy statement for the moment not to overwrite onDown Functionality
      return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
      // Fling gesture is turned off in the configuration
      if (mFlingGesture == 0) {
        return false;
      }

      float deltaX;
      // Detect that the user swipe finger sideway
      boolean isSwipeSideWay;
      // event1 can be null when the detector missed the down event, so the x recorded at
      // ACTION_DOWN in onInterceptTouchEvent stands in for it. A positive deltaX means the finger
      // moved left.
      if (event1 == null) {
        if (event2 == null) {
          return false;
        } else {
          deltaX = mLastTouchDownX - event2.getX();
        }
      } else {
        deltaX = event1.getX() - event2.getX();
      }

      // Get the screen real pixels
      DisplayMetrics mDisplay = mContext.getResources().getDisplayMetrics();
      int width = mDisplay.widthPixels;

      isSwipeSideWay = !(Math.abs(deltaX) < width * SCREEN_THRESHOLD);

      if (isSwipeSideWay) {
        // If swipe sideways  
        if (velocityX < -VELOCITY_THRESHOLD) {
          // If swipe left 
          if (mNoScroll || mScrolledToTheEndOnLastActionDown) {
            // And scrolled all the way to the end, broadcast FLING_EVENT_RIGHT

            if (mFlingGesture == 1) {
              sentLocalBroadcastMessage(FLING_EVENT_RIGHT);
            } else if (mFlingGesture == 2) {
              // The first fling at the end only sets the flag. onScroll clears it once the list
              // leaves the end, so until then every later fling at the end broadcasts again.
              if (mSecondRightFling) {
                sentLocalBroadcastMessage(FLING_EVENT_RIGHT);
              } else {
                mSecondRightFling = true;
              }
            }
          }
        } else if (velocityX > VELOCITY_THRESHOLD) {
          // If swipe right 
          if (mNoScroll || mScrolledToTheBeginningOnLastActionDown) {
            // And at the beggining of the list, broadcast the FLING_EVENT_LEFT event

            if (mFlingGesture == 1) {
              sentLocalBroadcastMessage(FLING_EVENT_LEFT);
            } else if (mFlingGesture == 2) {
              if (mSecondLeftFling) {
                sentLocalBroadcastMessage(FLING_EVENT_LEFT);
              } else {
                mSecondLeftFling = true;
              }
            }
          }
        }
      }
      // This boolean is made to return even of the onFling is active or not
      return false;
    }

  }

  /**
   * This method setup the local broadcast 
   * to send the intent of fling event to the classes which wanted to listen to it
   * @param Event
   * @return void
   */
  private void sentLocalBroadcastMessage(int Event) {
    Intent intent = new Intent(mLocalBroadcasterName);
    intent.putExtra("KEY_BUNDLE_FLING_EVENT", Event);
    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
  }

  /**
   * Updates the position flags that the fling check reads. Example: first 7, visible 3, total 10
   * gives 7 + 3 == 10, so the end is reached. An empty list counts as at the end, at the beginning
   * and not scrollable.
   */
  @Override
  public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // verify if admin is scroll to the end of list
    if (firstVisibleItem + visibleItemCount == totalItemCount) {
      // There's no more items to scroll.
      mScrolledToTheEnd = true;
    } else {
      // Modify the boolean so that a sigle fling on the right does not broadcast more than once
      mScrolledToTheEnd = false;
      mScrolledToTheEndOnLastActionDown = false;
      mSecondRightFling = false;
    }

    // When every item is visible, a fling in either direction qualifies whatever the ACTION_DOWN
    // snapshot holds.
    if (totalItemCount == visibleItemCount) {
      mNoScroll = true;
    } else {
      mNoScroll = false;
    }

    // Verify if admin is at the beginning of the list
    if (firstVisibleItem == 0) {
      mScrolledToTheBeginning = true;
    } else {
      mScrolledToTheBeginning = false;
      mScrolledToTheBeginningOnLastActionDown = false;
      mSecondLeftFling = false;
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // The detector's result is ignored and false is returned, so the list still handles the touch
    // and scrolls.
    mDetector.onTouchEvent(event);
    return false;
  }

  @Override
  public void onInterceptTouchEvent(MotionEvent event) {
      final int action = MotionEventCompat.getActionMasked(event);

      switch (action) {
          // The position is captured before the gesture scrolls the list. A fling only broadcasts
          // if it started at the end or the beginning, and one that merely reaches the end does
          // not.
          case MotionEvent.ACTION_DOWN: {
              // Capture the current x location when the touch event started
              mLastTouchDownX = event.getX();
              // Remember wether the scroller was at the end of its scroll capacity
              mScrolledToTheEndOnLastActionDown = mScrolledToTheEnd;
              // Remember wether the scroller was at the beginning of its scroll capacity
              mScrolledToTheBeginningOnLastActionDown = mScrolledToTheBeginning;
              break;
          }
      }
  }
}
