package unnamed;

import android.view.View;

/** Plays the line after the current one of a WordPlayerComponent from its start. */
public final class SeekNextClickListener implements View.OnClickListener {
    public final WordPlayerComponent component;

    public SeekNextClickListener(WordPlayerComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        PlayTaskController service = component.getPlayTaskService();
        if (service.playIndex + 1 < service.getLines().size()) {
            service.playLine(service.playIndex + 1, true);
        }
    }
}
