package unnamed;

import android.view.View;

/** Plays the line before the current one of a WordPlayerComponent from its start. */
public final class SeekPrevClickListener implements View.OnClickListener {
    public final WordPlayerComponent component;

    public SeekPrevClickListener(WordPlayerComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        PlayTaskController service = component.getPlayTaskService();
        if (service.playIndex > 0) {
            service.playLine(service.playIndex - 1, true);
        }
    }
}
