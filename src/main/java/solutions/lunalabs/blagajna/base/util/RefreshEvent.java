/*
 * refreshData calls the subclass's refresh unless lockRefresh was called and unlockRefresh has not
 * been called since. Calls made while locked are skipped, not replayed later.
 */
package solutions.lunalabs.blagajna.base.util;

public abstract class RefreshEvent {

    private boolean lockRefresh = false;

    public void lockRefresh() {
        this.lockRefresh = true;
    }

    public void unlockRefresh() {
        this.lockRefresh = false;
    }

    public void refreshData() {
        if (!lockRefresh) {
            this.refresh();
        }
    }

    public abstract void refresh();
}
