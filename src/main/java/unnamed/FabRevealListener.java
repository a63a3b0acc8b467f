package unnamed;

import com.truizlop.fabreveallayout.FABRevealLayout;

/**
 * The listener that FABRevealLayout.setOnRevealChangeListener takes: told when the layout shows
 * its secondary view (opened) or its main view again (closed).
 */
public interface FabRevealListener extends FABRevealLayout.OnRevealChangeListener {
}
