/*
 * Event carrying one flag, whether the item is now collected, which defaults to false.
 */
package flt.student.model.event;

import flt.student.model.base.BaseEvent;

public class CollectionChangedEvent extends BaseEvent {

    private boolean  isCollected;

    public boolean isCollected() {
        return isCollected;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }
}
