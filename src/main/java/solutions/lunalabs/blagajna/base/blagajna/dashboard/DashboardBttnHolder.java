/*
 * Immutable pair of a JFXButton and its dashboard position, both fixed at construction.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard;

import com.jfoenix.controls.JFXButton;

public class DashboardBttnHolder {

    private JFXButton button;
    private Integer possition;

    /**
     * The comparison unboxes possition, so a null position throws NullPointerException. Negative
     * values pass through unchanged.
     */
    public DashboardBttnHolder(JFXButton button, Integer possition) {
        // pozicije nad 4 se ponastavijo na 0
        if(possition>4)
            possition=0;
        this.button=button;
        this.possition=possition;
    }

    public JFXButton getButton() {
        return button;
    }

    public Integer getPossition() {
        return possition;
    }
}
