// Stand-in for the fast scroller's section indicator: what the scroller tells it as the list moves.
package xyz.danoz.recyclerviewfastscroller.sectionindicator;

/**
 * Shows the section of the list at the scroller's position.
 */
public interface SectionIndicator {

    /**
     * The scroll progress, from 0 (top) to 1 (bottom).
     */
    void setProgress(float progress);

    /**
     * The section at the current position, from the adapter's SectionIndexer.
     */
    void setSection(Object section);
}
