/*
 * Steps through a list of Line entries in time with audio playback. playLine sets the current
 * index and notifies the Listener. It then either seeks the view to the line's start or schedules
 * the single PlayTimerTask on the Handler after the rest of the line. Each tick reads the audio
 * position, works out the time until the next line starts, and asks the player host to seek. The
 * appContext, handler, lines, playView and playTaskListener fields must be set before use, or
 * their getters throw.
 */
package unnamed;

import android.os.Handler;

import cn.dortaza.mpp.model.Line;

import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayTaskController {
  public PlaybackControl playView;

  public AppComponent appContext;

  public Handler handler;

  public Listener playTaskListener;

  public List<Line> lines;

  public boolean ready;

  /**
   * playLine resets this time and then subtracts the time elapsed since it from the line's
   * duration.
   */
  public long lastTickMillis = CommonUtilsKt.getNowEpochMillis();

  public int playIndex = -1;

  /**
   * There is a single task instance, so removeCallbacks(playTask) cancels any pending tick before
   * another is posted.
   */
  public final PlayTimerTask playTask = new PlayTimerTask();

  public boolean hasPendingSeek;

  public final class PlayTimerTask extends TimerTask {
    @Override
    public void run() {
      lastTickMillis = CommonUtilsKt.getNowEpochMillis();
      long currentPosition = AudioPlayerHolder.getInstance().getPosition();
      int nextIndex = playIndex + 1;
      Line nextLine = CollectionsKt.getOrNull(getLines(), nextIndex);
      // For example, if the next line starts at 12000 and the position is 10500, the delay is 1500
      // ms. With no next line the start counts as 0, giving a negative delay.
      long delay = (nextLine != null ? nextLine.videoStart : 0) - currentPosition;
      if (getPlayView().isPlaying()) {
        // The seek runs through runOnMainThread, with the position read above, and
        // LineSeekCallback receives the computed delay.
        getAppContext().logger.runOnMainThread(() -> {
          getAppContext().getPlayerHost().seek(getLines(), currentPosition, new LineSeekCallback(PlayTaskController.this, delay));
        });
      } else {
        PlayTaskController.this.postDelayedTick(delay);
      }
    }
  }

  public interface Listener {
    void onLineChanged(int index, boolean force, boolean isInitial);
  }

  /**
   * The delay is logged in every case, but a tick is only posted while the view is playing.
   */
  public final void postDelayedTick(long delayMillis) {
    getAppContext().logger.log("delayMillis:" + delayMillis);
    if (getPlayView().isPlaying()) {
      getHandler().postDelayed(playTask, delayMillis);
    }
  }

  /**
   * Finds the index of the first line whose parentId equals id, matching null to null. The index
   * is -1 when no line matches, and then nothing is played.
   */
  public final void seekToLineId(String id, boolean z) {
    Iterator<Line> iterator = getLines().iterator();
    int i = 0;
    while (true) {
      if (iterator.hasNext()) {
        if (Intrinsics.areEqual(iterator.next().parentId, id)) {
          break;
        } else {
          i++;
        }
      } else {
        i = -1;
        break;
      }
    }
    if (i == -1) {
      return;
    }
    playLine(i, z);
  }

  public final void playLine(int index, boolean z) {
    // Cancels any pending tick so that only one is scheduled after the line changes.
    getHandler().removeCallbacks(playTask);
    lastTickMillis = CommonUtilsKt.getNowEpochMillis();
    playIndex = index;
    AppComponent appComponent = getAppContext();
    appComponent.logger.log("\u64ad\u653e\u4f4d\u7f6e\uff1a" + index);
    Listener listener = playTaskListener;
    if (listener == null) {
      // Throws, naming the listener playTaskLineChange, when no listener is set.
      Intrinsics.throwUninitializedPropertyAccessException("playTaskLineChange");
      throw null;
    }
    // isInitial is the negation of ready, which this class only reads.
    listener.onLineChanged(index, false, !ready);
    // The index must lie within lines, or get throws.
    Line line = getLines().get(playIndex);
    long j = line.videoStart;
    int j2 = line.videoEnd;
    // When z is false the tick waits out the line: start 2000 and end 5000 with no time elapsed
    // schedules 3000 ms.
    if (z) {
      getPlayView().seekTo(j);
    } else {
      postDelayedTick(j2 - j - (CommonUtilsKt.getNowEpochMillis() - lastTickMillis));
    }
  }

  public final void locateCurrentLine() {
    long currentPosition = AudioPlayerHolder.getInstance().getPosition();
    AppComponent appComponent = getAppContext();
    appComponent.logger.log("currentPosition = " + currentPosition);

    // The host supplies the line index as the second argument, and the first argument is ignored.
    final class SeekCallback extends Lambda implements Function2 {
      SeekCallback() {
        super(2);
      }

      @Override
      public Object invoke(Object obj, Object obj2) {
        PlayTaskController.this.playLine((Integer) obj2, false);
        return Unit.INSTANCE;
      }
    }
    AppComponent appComponent2 = getAppContext();
    LineFinder playerHost = appComponent2.getPlayerHost();
    playerHost.seek(getLines(), currentPosition, new SeekCallback());
  }

  public final AppComponent getAppContext() {
    AppComponent appComponent = appContext;
    if (appComponent != null) {
      return appComponent;
    }
    Intrinsics.throwUninitializedPropertyAccessException("appContext");
    throw null;
  }

  public final Handler getHandler() {
    Handler handler = this.handler;
    if (handler != null) {
      return handler;
    }
    Intrinsics.throwUninitializedPropertyAccessException("handler");
    throw null;
  }

  public final List<Line> getLines() {
    List<Line> list = lines;
    if (list != null) {
      return list;
    }
    Intrinsics.throwUninitializedPropertyAccessException("lines");
    throw null;
  }

  public final PlaybackControl getPlayView() {
    PlaybackControl playbackControl = playView;
    if (playbackControl != null) {
      return playbackControl;
    }
    Intrinsics.throwUninitializedPropertyAccessException("playView");
    throw null;
  }

  /**
   * Resuming posts the task with no delay, so a tick runs at once and recomputes the timing.
   */
  public final void setTickPaused(boolean z) {
    if (z) {
      getHandler().removeCallbacks(playTask);
    } else {
      getHandler().post(playTask);
    }
  }
}
