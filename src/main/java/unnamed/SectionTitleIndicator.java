package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.SectionIndicator;

/**
 * Shows the title of the colour category the colour list is scrolled to. The fast scroller hands
 * it a section from ColorAdapter.getSections, a ColorCategory, whose toString is the title.
 */
public class SectionTitleIndicator extends TextView implements SectionIndicator {

    public SectionTitleIndicator(Context context) {
        super(context);
    }

    public SectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the title down with the scroll progress, 0 at the top and 1 at the bottom of the
     * parent, keeping it inside the parent.
     */
    @Override
    public void setProgress(float progress) {
        if (getParent() instanceof View) {
            int parentHeight = ((View) getParent()).getHeight();
            float range = Math.max(0, parentHeight - getHeight());
            setY(Math.max(0f, Math.min(1f, progress)) * range);
        }
    }

    @Override
    public void setSection(Object section) {
        setText(section == null ? "" : section.toString());
    }
}
