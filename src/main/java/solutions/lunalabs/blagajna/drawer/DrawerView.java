/*
 * Declares the drawer view type, bound to DrawerPresenter through LFXMLView.
 */
package solutions.lunalabs.blagajna.drawer;

import solutions.lunalabs.hermes.common.gui.structures.LFXMLView;

public class DrawerView extends LFXMLView<DrawerPresenter> {
}
