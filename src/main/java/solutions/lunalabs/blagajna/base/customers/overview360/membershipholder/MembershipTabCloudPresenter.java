/*
 * Renders one membership as a coloured tab card and attaches right-click menu actions to it. The
 * FXML loader injects the labels and container and calls initialize, which creates the right-click
 * menu handler. setMembership and setShowDetailsEvent both add items to that handler, so they only
 * work after initialize has run. setMembership fills the texts and picks a colour style from the
 * membership's state. For memberships that have not finished, it also offers a disable action that
 * opens ConfirmDeleteMembershipPresenter; when that dialog's OK fires, the handler given to
 * setMembershipUpdateEvent is called so the owner can refresh.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.membershipholder;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.customers.overview360.membershipholder.confirmdeletemembership.ConfirmDeleteMembershipPresenter;
import solutions.lunalabs.blagajna.infrastructure.common.MembershipEvent;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.utils.MembershipDtoUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class MembershipTabCloudPresenter extends BasicPresenter {
    @FXML
    private Label tabLbl;
    @FXML
    private VBox contentContainer;
    @FXML
    private Label contentLbl;

    private MembershipDto membership;

    /**
     * Called with a null event once a membership has been disabled through the confirmation
     * dialog; it may stay null, in which case nobody is notified.
     */
    private EventHandler<MembershipEvent> membershipEventEventHandler;
    private RightClickMenuHandler rcmh;
    /**
     * Where the confirmation dialog is attached; when null, the application's root stack pane is
     * used instead.
     */
    private Pane parentContainer;

    public void initialize(URL location, ResourceBundle resources) {
        tabLbl.getStyleClass().clear();
        // Clearing first drops any style classes set in FXML, so only cloudTab applies.
        tabLbl.getStyleClass().add("cloudTab");
        this.rcmh = new RightClickMenuHandler(contentContainer);
    }

    public void setMembership(MembershipDto membership) {
        this.membership = membership;
        tabLbl.setText(membership.getIdentification());

        // Builds the body text as the product name, then the start - finish range on its own line.
        // The newline is added only when a name precedes it, so a membership without a product
        // name shows just the range, and one without a start shows just the name.
        StringBuilder stringBuilder = new StringBuilder();
        if (StringUtils.notEmpty(this.membership.getProductName())) {
            stringBuilder.append(this.membership.getProductName());
        }
        if (this.membership.getStart() != null) {
            if (StringUtils.notEmpty(stringBuilder.toString())) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(DateTimeUtil.formatDate(this.membership.getStart())).append(" - ").append(DateTimeUtil.formatDate(this.membership.getFinish()));
        }
        contentLbl.setText(stringBuilder.toString());

        // Active memberships are green or yellow and clickable, ones that are not active but not
        // yet expired are blue, and all others get the plain tabCloud style. Each branch clears
        // the list first, so a repeated call replaces the old colour.
        if (MembershipDtoUtil.isMembershipActive(this.membership) == true) {
            // green while at least four days remain, yellow otherwise
            if (this.membership.getFinish() != null && this.membership.getFinish() >= System.currentTimeMillis() + 345600000L) {
                contentContainer.getStyleClass().clear();
                contentContainer.getStyleClass().add("tabCloudGreen");
                contentContainer.getStyleClass().add("clickable");
            } else {
                contentContainer.getStyleClass().clear();
                contentContainer.getStyleClass().add("tabCloudYellow");
                contentContainer.getStyleClass().add("clickable");
            }
        } else if (MembershipDtoUtil.membershipNotExpired(this.membership)) {
            contentContainer.getStyleClass().clear();
            contentContainer.getStyleClass().add("tabCloudBlue");
        } else {
            contentContainer.getStyleClass().clear();
            contentContainer.getStyleClass().add("tabCloud");
        }

        // The disable action is offered for open-ended memberships and those whose finish lies in
        // the future, and only when the group setting allows editing memberships.
        if (this.membership.getFinish() == null || this.membership.getFinish() > System.currentTimeMillis()) {
            GroupSettingsHelper groupHelper = new GroupSettingsHelper();
            if (groupHelper.getAvtEditMemberships()) {
                rcmh.addItem(Lbl.forKey("disableUC"), event -> {
                    ConfirmDeleteMembershipPresenter presenter = new ConfirmDeleteMembershipPresenter();
                    presenter.setContent(Lbl.forKey("askIfDeleteMembership"));
                    presenter.setMembership(membership);
                    // The dialog calls this after the disable request completes; the update
                    // handler field is read at that moment, so setting it after setMembership
                    // still takes effect.
                    presenter.setOkClicked(okEvent -> {
                        if (membershipEventEventHandler != null) {
                            membershipEventEventHandler.handle(null);
                        }
                    });

                    if (parentContainer != null) {
                        presenter.attachToView(parentContainer);
                    } else {
                        presenter.attachToView(JFXBlagajna.getRootStackPane());
                    }
                });
            }
        }
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    public void setMembershipUpdateEvent(EventHandler<MembershipEvent> membershipUpdateEventHandler) {
        this.membershipEventEventHandler = membershipUpdateEventHandler;
    }

    /**
     * Adds a details item to the right-click menu; a null handler adds nothing. Needs initialize
     * to have run so the menu handler exists.
     */
    public void setShowDetailsEvent(EventHandler showDetailsEvent) {
        if (showDetailsEvent != null) {
            rcmh.addItem(Lbl.forKey("detailsUC"), showDetailsEvent);
        }
    }
}
