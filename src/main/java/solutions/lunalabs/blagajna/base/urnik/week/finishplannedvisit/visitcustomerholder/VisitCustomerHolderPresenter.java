/*
 * Shows one customer with a removable row for each chosen element, plus a button that opens a
 * multi-select element picker. setPersonHolder copies the element list. Each row's remove button
 * shrinks the list, and the picker's selection replaces it. Every change clears elementsArea and
 * rebuilds the rows through refreshElements. The finish dialog reads customer and elements through
 * the getters.
 */
package solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit.visitcustomerholder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Getter;

import solutions.lunalabs.blagajna.base.knjiznica.selectelement.SelectElementPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit.visitcustomerholder.attendeeelementholder.AttendeeElementHolderPresenter;
import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class VisitCustomerHolderPresenter extends BasicPresenter {

    private Pane parentContainer;

    @Getter
    private IPerson customer;

    @Getter
    private List<ElementDto> elements;

    public Label customerLbl;

    public VBox elementsArea;

    public HBox fieldsContainer;

    private JFXButton addElementsBttn;

    /**
     * Creates the edit button, wires it to addElements, and places it beside the other fields in
     * fieldsContainer.
     */
    public void initialize(URL location, ResourceBundle resources) {
        this.addElementsBttn = (Components.buttonEditUser());
        this.addElementsBttn.setOnAction(event -> addElements(event));
        fieldsContainer.getChildren().add(this.addElementsBttn);

    }

    public void setPersonHolder(List<ElementDto> elements, IPerson customer)
    {
        this.customer = customer;
        customerLbl.setText(StringUtils.getPersonName(customer));
        // Because the list is copied, later removals change only this row's list and not the list
        // passed in.
        this.elements = new ArrayList<ElementDto>();
        this.elements.addAll(elements);
        refreshElements();
    }

    /**
     * Appends one row per element without clearing first, so callers clear elementsArea
     * beforehand; otherwise existing rows would appear twice.
     */
    private void refreshElements(){
        for(ElementDto e : elements)
        {
            AttendeeElementHolderPresenter presenter = new AttendeeElementHolderPresenter();
            presenter.setElement(e);
            presenter.getRemoveElementButton().setOnAction(event -> {
                // Removes every entry equal to this element and then rebuilds; for example,
                // removing A from [A, B] leaves one row, for B.
                elements.removeIf(element -> element.equals(e));
                elementsArea.getChildren().clear();
                refreshElements();
            });

            presenter.attachToView(elementsArea, false);
        }
    }


    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }


    /**
     * Opens the picker in parentContainer, so setParentContainer must be called before this button
     * is used.
     */
    public void addElements(ActionEvent actionEvent) {
        SelectElementPresenter presenter = new SelectElementPresenter();
        presenter.enableMultiselect();
        // Current elements are preselected only when there are some.
        if (elements != null && !elements.isEmpty())
            presenter.setSelectedItems(elements);
        presenter.setItemSelectedListener(new DtoItemSelectedListener<ElementDto>() {
            @Override
            public void selectedItems(List<ElementDto> multipleItems) {
                // The selection replaces the list as a whole, and the rows are rebuilt from it.
                VisitCustomerHolderPresenter.this.elements = multipleItems;
                VisitCustomerHolderPresenter.this.elementsArea.getChildren().clear();
                VisitCustomerHolderPresenter.this.refreshElements();
            }
        });
        presenter.attachToView(parentContainer);
    }


}
