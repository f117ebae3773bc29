/*
 * On attach, follows owner.controller to its host and asks the host's manager to attach. The host
 * goes in as both the first and second argument and null as the third.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class ContextAttachListener implements ContextListener {
    @Override
    public final void onAttach(Context context) {
        ControllerHost component = this.owner.controller.host;
        component.manager
                .attachController(component, component, null);
    }

    public ContextAttachListener(ControllerOwner owner) {
        super();
        this.owner = owner;
    }

    @NotNull
    public final ControllerOwner owner;
}
