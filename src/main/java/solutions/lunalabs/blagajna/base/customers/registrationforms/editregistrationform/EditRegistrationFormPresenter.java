/*
 * Form for adding or editing a registration form record: name, email, phone, address, a form type
 * picked from a combobox, and extra fields that depend on that type. setRegistrationForm either
 * starts a blank record or fetches one asynchronously, and when the fetch completes it replaces
 * the record and refreshes the title and inputs. initializePresenter wires the validators, the
 * rule that email or phone must be given, and the type combobox, whose items also load
 * asynchronously. Choosing a type rebuilds the extra-field inputs. editClicked validates
 * everything, copies the inputs into the record, saves it asynchronously, tells the action
 * listener about an add or an edit, and closes the view.
 */
package solutions.lunalabs.blagajna.base.customers.registrationforms.editregistrationform;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.RegistrationFormUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRegistrationForm;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchRegistrationFormType;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateRegistrationForm;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidatorImpl;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormExtraFieldValueDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditRegistrationFormPresenter extends CloseablePresenter {

    @FXML private StackPane container;
    @FXML private ViewTitle containerTitle;
    @FXML private HorizontalTextInput firstName;
    @FXML private HorizontalTextInput lastName;
    @FXML private HorizontalTextInput email;
    @FXML private HorizontalTextInput phone;
    @FXML public HorizontalComboboxDtoInput<RegistrationFormTypeDto> type;
    @FXML private AddressInput addressInput;
    @FXML private VBox extraFieldsWrapper;

    /**
     * The record being edited, which all inputs read from and write to; the fetch callback may
     * replace it, so each method reads it at the time it runs.
     */
    private RegistrationFormDto registrationFormDto;

    /**
     * With a null guid the presenter edits a blank record; otherwise it loads the stored form with
     * that guid.
     */
    public static EditRegistrationFormPresenter create(UUID regFormGuid) {
        EditRegistrationFormPresenter presenter = new EditRegistrationFormPresenter();
        presenter.setRegistrationForm(regFormGuid);
        return presenter;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Gives updateFields and the combobox a non-null record to read at this point.
        registrationFormDto = new RegistrationFormDto();
        SpecialValidatorImpl.phoneValidator(phone);
        SpecialValidatorImpl.emailValidator(email);
        // Both fields start out mandatory; the listeners make one of them optional as soon as the
        // other has text.
        setupEmailOrPhoneMandatory();

        setupCombobox();
        updateFields();
        setFocus(firstName.getTextField());
    }

    private void setupCombobox(){

        type.setObjectToRepresentedName(RegistrationFormTypeDto::getName);

        SearchRegistrationFormType types = new SearchRegistrationFormType();
        // The type list arrives later, so the record's type is selected again once the items are
        // in place; a selection made earlier cannot find it among the items.
        types.asyncWithHandler((e) -> {
            type.replaceContent(types.getValue().getItems(), true);
            updateComboboxField();
        });

        // Choosing a type throws away the current extra-field inputs and builds new ones for that
        // type.
        type.setSelectionListener((selectedType) -> {
            setupExtraFields(selectedType);
        });
    }

    private void setupEmailOrPhoneMandatory(){
        email.setMandatory(true);
        phone.setMandatory(true);

        email.addTextChangeListener(createNewChangeListener(email, phone));
        phone.addTextChangeListener(createNewChangeListener(phone, email));
    }

    private void setupExtraFields(RegistrationFormTypeDto formType){
        // Old inputs are cleared first so that getExtraFieldsValidators and attachValues see only
        // the fields of the selected type.
        extraFieldsWrapper.getChildren().clear();

        // A record with no guid counts as a new entry; the flag is passed on to
        // CustomFieldUtil.createCustomFields.
        boolean isNewEntry = registrationFormDto == null
                || registrationFormDto.getGuid() == null;

        CustomFieldUtil.createCustomFields(
                RegistrationFormUtil.createObjectCustomFieldDtos(formType, registrationFormDto),
                extraFieldsWrapper,
                isNewEntry
        );
    }

    /**
     * Runs for the field that changed, using the other field's current text. If only this field
     * has text, it stays mandatory and the other becomes optional. If both are empty, both are
     * mandatory. If only the other has text, this one becomes optional. When both have text no
     * branch runs and the flags stay as they were. Example: typing into email while phone is empty
     * leaves email mandatory and makes phone optional.
     */
    private ChangeListener<String> createNewChangeListener(HorizontalTextInput thisField, HorizontalTextInput otherField) {
        return new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observableValue, String oldValue, String newValue) {
                boolean thisFieldEmpty = StringUtils.empty(newValue);
                boolean otherFieldEmpty = StringUtils.empty(otherField.getText());

                if(!thisFieldEmpty && otherFieldEmpty){
                    thisField.setMandatory(true);
                    otherField.setMandatory(false);
                }else if(otherFieldEmpty){
                    thisField.setMandatory(true);
                    otherField.setMandatory(true);
                }else if(thisFieldEmpty){
                    thisField.setMandatory(false);
                    otherField.setMandatory(true);
                }
            }
        };
    }

    /**
     * Only children that implement Validator are collected and other nodes are skipped; the list
     * is sized for the case where every child is a validator.
     */
    private List<Validator> getExtraFieldsValidators(){
        ObservableList<Node> fieldNodes = extraFieldsWrapper.getChildren();

        List<Validator> fieldValidators = new ArrayList<>(fieldNodes.size());

        for (Node node : fieldNodes) {
            if(node instanceof Validator){
                fieldValidators.add((Validator) node);
            }
        }

        return fieldValidators;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

        // Checks this presenter's own inputs together with the extra fields; if any fail, nothing
        // is copied or sent.
        if(!validateFields(this, getExtraFieldsValidators())){
            return;
        }

        // The record must hold the current input values before the update request is built from
        // it.
        attachValues();

        UpdateRegistrationForm updateRegistrationForm = new UpdateRegistrationForm(registrationFormDto);
        updateRegistrationForm.asyncWithHandler((e) -> {

            // With no listener the view just closes once the save has answered.
            if(getActionListener() == null){
                closeView();
                return;
            }

            // The guid checked is that of the local record that was sent. A record without one was
            // new, so the listener gets the form returned in the response; otherwise it gets only
            // an edit notice.
            if(registrationFormDto.getGuid() == null){
                getActionListener().added(updateRegistrationForm.getValue().getRegistrationForm());
            }
            else{
                getActionListener().edited();
            }

            closeView();
        });
    }

    private void attachValues(){
        registrationFormDto.setFirstName(firstName.getText());
        registrationFormDto.setLastName(lastName.getText());
        registrationFormDto.setEmail(email.getText());
        registrationFormDto.setPhone(phone.getText());
        addressInput.attachValues(registrationFormDto);
        registrationFormDto.setFormType(type.getSelectedObject());

        // The extra-field inputs are read into a fresh holder and then converted against the
        // record's current extra values, so unchanged entries are reused; the result replaces the
        // record's list.
        RegistrationFormExtraFields extraFields = new RegistrationFormExtraFields();
        CustomFieldUtil.attachCustomFieldsToEntity(extraFieldsWrapper, extraFields);

        List<RegistrationFormExtraFieldValueDto> values = extraFields.toRegistrationFormExtraFieldValueDtos(registrationFormDto);
        registrationFormDto.setExtraFieldValues(values);
    }

    /**
     * Copies the record into the inputs. Extra fields are not touched here; setupExtraFields
     * builds them when a type is selected.
     */
    private void updateFields(){
        firstName.setText(registrationFormDto.getFirstName());
        lastName.setText(registrationFormDto.getLastName());
        email.setText(registrationFormDto.getEmail());
        phone.setText(registrationFormDto.getPhone());
        addressInput.setAddress(registrationFormDto);
        updateComboboxField();
    }

    private void updateComboboxField(){
        // The type is found by guid among the loaded items. The combobox stays editable only for a
        // record that has no guid, so a saved form keeps its type.
        type.setSelectedItem(findIndexOfType(registrationFormDto.getFormType()));
        type.setEditable(registrationFormDto == null || registrationFormDto.getGuid() == null);
    }

    /**
     * A linear scan that compares guids; a null type or no match gives index 0, the first item.
     */
    private int findIndexOfType(RegistrationFormTypeDto type) {
        ObservableList<?> items = this.type.getItems();

        if (type == null) {
            return 0;
        }

        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof RegistrationFormTypeDto) {
                RegistrationFormTypeDto c = (RegistrationFormTypeDto) o;

                if (c.getGuid().equals(type.getGuid())) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * A null guid sets up a blank record at once. Otherwise the record is fetched in the
     * background, and the title and inputs change only when it arrives.
     */
    public void setRegistrationForm(UUID registrationFormGuid){
        if(registrationFormGuid == null){
            registrationFormDto = new RegistrationFormDto();
            return;
        }

        GetRegistrationForm getRegistrationForm = new GetRegistrationForm(registrationFormGuid);
        getRegistrationForm.asyncWithHandler((e) -> {
            registrationFormDto = getRegistrationForm.getValue().getRegistrationForm();

            // A fetched record that still has no guid is titled as a new form.
            if(registrationFormDto == null || registrationFormDto.getGuid() == null){
                containerTitle.setLabel(Lbl.forKey("addNewRegistrationFormUC"));
            }else{
                containerTitle.setLabel(Lbl.forKey("editRegistrationFormUC"));
            }

            updateFields();
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        // Uses the same rule as the title: no record, or a record with no guid, counts as an add.
        if(registrationFormDto == null || registrationFormDto.getGuid() == null){
            return Lbl.forKey("addNewRegistrationFormUC");
        }
        return Lbl.forKey("editRegistrationFormUC");
    }
}
