/*
 * FXML-backed view whose controller is a customer drawer presenter.
 */
package solutions.lunalabs.blagajna.overview.customerdrawer;

import solutions.lunalabs.hermes.common.gui.structures.LFXMLView;

public class CustomerDrawerView extends LFXMLView<CustomerDrawerPresenter> {

}
