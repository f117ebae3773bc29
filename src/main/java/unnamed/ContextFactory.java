/*
 * Answers every create call with a new SystemMediaPlayer built on the given Context.
 */
package unnamed;

import android.content.Context;

public class ContextFactory extends PlayerFactory {
    @Override
    public MediaPlayerBase create(Context context) {
        return new SystemMediaPlayer(context);
    }
}
