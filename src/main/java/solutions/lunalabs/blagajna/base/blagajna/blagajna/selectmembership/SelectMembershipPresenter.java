package solutions.lunalabs.blagajna.base.blagajna.blagajna.selectmembership;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.SelectPeriodPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Dialog that describes a new membership for a customer: number, identification, start, duration
 * and finish. A product prefills the duration; the caller reads the result in its confirm handler
 * and closes the dialog itself.
 */
public class SelectMembershipPresenter extends SelectPeriodPresenter {

    @FXML
    private HorizontalTextInput number;
    @FXML
    private HorizontalTextInput identification;

    private ProductDto product;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // No extra inputs are restricted to whole numbers; number and identification are free
        // text.
        setupPeriod();
        setFocus(number.getTextField());
    }

    /**
     * Prefills the duration from the product's membership settings.
     */
    public void setProduct(ProductDto product) {
        this.product = product;
        // Without a product the defaults stay: start today, empty duration.
        if (product == null) {
            return;
        }
        setDuration(product.getMembershipDays(), product.getMembershipMonths(), product.getMembershipYears());
    }

    /**
     * Builds a new membership from the form; the finish is the last millisecond of the finish day.
     */
    public MembershipDto getMembership() {
        MembershipDto membership = new MembershipDto();
        // Empty text is stored as null.
        membership.setNumber(StringUtils.empty(number.getText()) ? null : number.getText());
        membership.setIdentification(StringUtils.empty(identification.getText()) ? null : identification.getText());
        membership.setStart(getStartMillis());
        Long finish = getFinishMillis();
        membership.setFinish(finish);
        // At creation the initial finish equals the computed finish.
        membership.setInitialFinish(finish);
        membership.setDurationDays(getDays());
        membership.setDurationMonths(getMonths());
        membership.setDurationYears(getYears());
        membership.setValid(true);
        // Without a product the product name and notification settings stay unset.
        if (product != null) {
            membership.setProductName(product.getName());
            membership.setDaysLeftNotification(product.getMembershipDaysLeftNotification());
            membership.setFinishNotification(product.getMembershipFinishNotification());
        }
        return membership;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("membershipUC");
    }
}
