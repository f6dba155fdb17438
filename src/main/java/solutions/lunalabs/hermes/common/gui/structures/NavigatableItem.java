/*
 * Wraps a non-null presenter so navigation listeners can show its readable name, class name and
 * documentation id, and can close the views stacked above it through the shared PresenterStack.
 */
package solutions.lunalabs.hermes.common.gui.structures;

public class NavigatableItem {

    private LPresenter lPresenter;

    public NavigatableItem(LPresenter lPresenter) {
        if(lPresenter == null) {
            throw new IllegalArgumentException("Constructor does not accept null values!");
        }
        this.lPresenter = lPresenter;
    }

    public String getReadableName() {
        return this.lPresenter.getComponentReadableName();
    }

    public String getSimpleClassName() {
        return this.lPresenter.getClass().getSimpleName();
    }

    /**
     * Delegates to PresenterStack.closeAbove, which works on the active module's stack and leaves
     * this presenter itself open.
     */
    public void closeStackAboveMe() {
        PresenterStack.getInstance().closeAbove(lPresenter);
    }

    public String getDocumentationUrl() {
        return lPresenter.getDocsGuid();
    }

    public LPresenter getLPresenter() {
        return lPresenter;
    }
}
