/*
 * Collects report options from the checkboxes and search fields into an
 * AdvCustomerReportDtoRequest and sends it through GetCustomersAdvancedReport in the background.
 * When the result arrives, the Base64 CSV is decoded as UTF-8 and passed through translateContent,
 * which turns header keys and true/false cells into localized labels. The CSV is then written to a
 * new temporary file in the documents folder and opened. The full name checkbox enables or
 * disables the first and last name boxes through fullNameAction, which initialization runs once
 * before wiring it to the checkbox.
 */
package solutions.lunalabs.blagajna.base.customers.customersadvancereport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import org.apache.commons.io.IOUtils;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomersAdvancedReport;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.transport.customer.AdvCustomerReportDtoRequest;
import solutions.lunalabs.hermes.transport.customer.AdvCustomerReportDtoResponse;

public class CustomersAdvanceReportPresenter extends CloseablePresenter {

    public StackPane container;

    public HorizontalCheckboxDtoInput fullName;
    public HorizontalCheckboxDtoInput firstName;
    public HorizontalCheckboxDtoInput lastName;
    /**
     * Free text for the name search, read with getText and passed on unchanged, like the address,
     * sequence number and identifier search fields.
     */
    public HorizontalTextInput nameSearch;
    public HorizontalCheckboxDtoInput address;
    public HorizontalTextInput addressSearch;
    public HorizontalCheckboxDtoInput seqNo;
    public HorizontalTextInput seqNoSearch;
    public HorizontalCheckboxDtoInput identifier;
    public HorizontalTextInput identifierSearch;
    public HorizontalCheckboxDtoInput statuses;
    public HorizontalCheckboxDtoInput birthday;
    public HorizontalCheckboxDtoInput taxCode;
    public HorizontalCheckboxDtoInput phone;
    public HorizontalCheckboxDtoInput email;
    public HorizontalCheckboxDtoInput contact1;
    public HorizontalCheckboxDtoInput contact2;
    public HorizontalCheckboxDtoInput smsNotif;
    public HorizontalCheckboxDtoInput emailNotif;
    public HorizontalCheckboxDtoInput activeSubscription;
    public HorizontalCheckboxDtoInput activeSubscriptionContract;
    public HorizontalCheckboxDtoInput lastVisit;
    public HorizontalCheckboxDtoInput membershipIdentification;
    public HorizontalCheckboxDtoInput membershipStart;
    public HorizontalCheckboxDtoInput membershipFinish;
    public HorizontalCheckboxDtoInput active;
    public HorizontalCheckboxDtoInput customFields;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Called with a null event so the first and last name boxes match the initial full name
        // state before any click; fullNameAction ignores its event, so null is harmless.
        fullNameAction(null);
        fullName.getCheckbox().setOnAction(event -> fullNameAction(event));
        setFocus(fullName);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("reportUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

        // Every checkbox state and search text is copied here, checked or not; unlike the simple
        // report, nothing checks that at least one column is chosen.
        AdvCustomerReportDtoRequest request = new AdvCustomerReportDtoRequest();
        request.setFullName(fullName.isSelected());
        request.setFirstName(firstName.isSelected());
        request.setLastName(lastName.isSelected());
        request.setNameSearch(nameSearch.getText());
        request.setAddress(address.isSelected());
        request.setAddressSearch(addressSearch.getText());
        request.setSeqNo(seqNo.isSelected());
        request.setSeqNoSearch(seqNoSearch.getText());
        request.setIdentifier(identifier.isSelected());
        request.setIdentificationSearch(identifierSearch.getText());
        request.setStatuses(statuses.isSelected());
        request.setBirthday(birthday.isSelected());
        request.setTaxCode(taxCode.isSelected());
        request.setPhone(phone.isSelected());
        request.setEmail(email.isSelected());
        request.setContact1(contact1.isSelected());
        request.setContact2(contact2.isSelected());
        request.setSmsNotif(smsNotif.isSelected());
        request.setEmailNotif(emailNotif.isSelected());
        request.setActiveSubscription(activeSubscription.isSelected());
        request.setActiveSubscriptionContract(activeSubscriptionContract.isSelected());
        request.setLastVisit(lastVisit.isSelected());
        request.setMembershipIdentification(membershipIdentification.isSelected());
        request.setMembershipStart(membershipStart.isSelected());
        request.setMembershipFinish(membershipFinish.isSelected());
        request.setActive(active.isSelected());
        request.setCustomFields(customFields.isSelected());

        GetCustomersAdvancedReport async = new GetCustomersAdvancedReport();
        async.setAdvCustomerReportRequest(request);
        // The handler runs after the background call completes and reads the result from async
        // itself, so the request must be set before asyncWithHandler is called.
        async.asyncWithHandler(event -> {
            AdvCustomerReportDtoResponse content = async.getValue();

            String base64 = content.getCsvBase64();

            // A null payload counts as no matching data: only an info snackbar is shown and
            // nothing is written to disk.
            if(base64 != null) {
                String decodedString = new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
                decodedString = translateContent(decodedString);

                try {
                    // createTempFile puts a unique part between the prefix and the .csv suffix, so
                    // each run makes a new file instead of overwriting the previous report.
                    File membersAdvanceReportFile = File.createTempFile("MembersAdvanceReport", ".csv", new File(FoldersUtil.getDocumentsFolder()));
                    try (FileOutputStream outputStream = new FileOutputStream(membersAdvanceReportFile)) {
                        // Written as UTF-8 to match the decoding above; the try-with-resources
                        // closes the stream before the file is opened, so the viewer sees the
                        // complete content.
                        IOUtils.write(decodedString, outputStream, StandardCharsets.UTF_8);
                    }
                    FoldersUtil.openFile(membersAdvanceReportFile);
                } catch (IOException e) {
                    // A failure while creating or writing the file goes to the shared error
                    // handler, and the report is then not opened.
                    ErrorHandler.handle(e);
                }
            }
            else
                Components.showSnackbar(Lbl.forKey("infoItemNotFoundInDb"));
        });
    }

    // Translates the header line keys and the boolean values of the CSV rows
    private String translateContent(String content) {
        // The header is everything before the first \n\r sequence; endString keeps that separator,
        // so the rebuilt text still breaks after the header.
        int index = content.indexOf("\n\r");
        String startString = content.substring(0, index);
        String endString = content.substring(index);

        String[] parts = startString.split(";");
        ArrayList<String> translatedParts = new ArrayList<>();

        // Each semicolon-separated header cell is treated as a label key and replaced by its
        // translation; for example, a header of two keys becomes their two labels.
        for(String part : parts) {
            translatedParts.add(Lbl.forKey(part, true));
        }

        startString = "";

        // A ";" is appended after every part, so the translated header always ends with a
        // separator.
        for(String part : translatedParts) {
            startString += part + ";";
        }

        // Each replacement runs twice because String.replace does not match overlapping text: in
        // ";true;true;true;" the first pass consumes the shared semicolons and changes only the
        // first and third cells, giving ";yes;true;yes;", and the second pass catches the middle
        // one. Only values with a semicolon on both sides are replaced.
        endString = endString.replace(";true;", ";" + Lbl.forKey("yes") + ";").replace(";true;", ";" + Lbl.forKey("yes") + ";");
        endString = endString.replace(";false;", ";" + Lbl.forKey("no") + ";").replace(";false;", ";" + Lbl.forKey("no") + ";");

        return startString + endString;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Disables first and last name while full name is selected and enables them again when it is
     * cleared; it reads only the checkbox, so a null event works.
     */
    public void fullNameAction(ActionEvent actionEvent) {
        firstName.setDisable(fullName.isSelected());
        lastName.setDisable(fullName.isSelected());
    }
}
