/*
 * Edits a message template in a text area while a counter shows its length against a limit. Option
 * groups built with TemplateOptions sit in optionsHolder, and each button inserts a {{...}}
 * placeholder at the caret. The limit is defaultMaxLen, dropping to specialCharsMaxLen once the
 * text holds any character above 128. Each add...Handling method builds its group once and ignores
 * later calls.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.containers.specific;

import com.jfoenix.controls.JFXTextArea;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

import lombok.Setter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;

public class TemplateEditor extends HBox {

    @FXML
    private VBox optionsHolder;

    @FXML
    private JFXTextArea content;

    @FXML
    private Text charCount;

    /**
     * Each group stays null until its add method runs; that null is the guard against building the
     * same group twice.
     */
    private TemplateOptions defaultOpts;
    private TemplateOptions customerOpts;
    private TemplateOptions reservationOpts;

    /**
     * Changing a limit does not repaint the counter; the new value shows after the next text
     * change.
     */
    @Setter
    private int defaultMaxLen = 600;

    @Setter
    private int specialCharsMaxLen = 250;

    public TemplateEditor() {
        LFXMLLoader.loadRoot("TemplateEditor.fxml", this);

        // keep the character counter in sync with the content
        this.updateCharCounter();
        // The first call fills the counter before any edit; the listener then recomputes it on
        // every change, including the trim done by getContent.
        this.content.textProperty().addListener((observable, oldValue, newValue) -> {
            this.updateCharCounter();
        });
    }

    /**
     * Unlike the other two groups, this one is appended at the end of optionsHolder.
     */
    public void addCustomerHandling() {
        if(this.customerOpts != null) {
            return;
        }

        this.customerOpts = new TemplateOptions();
        this.customerOpts.setTitle(Lbl.forKey("customer"));

        this.customerOpts.addEntry(Lbl.forKey("firstNameUC"), action -> {
            this.insertSymbol("{{customerName}}");
        });
        this.customerOpts.addEntry(Lbl.forKey("lastNameUC"), action -> {
            this.insertSymbol("{{customerLastName}}");
        });
        this.customerOpts.addEntry(Lbl.forKey("addressUC"), action -> {
            this.insertSymbol("{{customerAddress}}");
        });
        this.customerOpts.addEntry(Lbl.forKey("phoneUC"), action -> {
            this.insertSymbol("{{customerPhone}}");
        });
        this.customerOpts.addEntry(Lbl.forKey("emailUC"), action -> {
            this.insertSymbol("{{customerEmail}}");
        });
        this.customerOpts.addEntry(Lbl.forKey("cardNumberUCShort"), action -> {
            this.insertSymbol("{{customerCardNumber}}");
        });
        this.customerOpts.addEntry(Lbl.forKey("dateOfBirthUC"), action -> {
            this.insertSymbol("{{customerBirthDate}}");
        });

        this.optionsHolder.getChildren().add(this.customerOpts);
    }

    public void addDefaultHandling() {
        if(this.defaultOpts != null) {
            return;
        }

        this.defaultOpts = new TemplateOptions();
        this.defaultOpts.setTitle(Lbl.forKey("basic"));

        this.defaultOpts.addEntry(Lbl.forKey("boldUC"), action -> {
            this.insertSymbol("{{b}}");
        });

        this.defaultOpts.addEntry(Lbl.forKey("italicUC"), action -> {
            this.insertSymbol("{{i}}");
        });

        this.defaultOpts.addEntry(Lbl.forKey("header1UC"), action -> {
            this.insertSymbol("{{t1}}");
        });

        this.defaultOpts.addEntry(Lbl.forKey("header2UC"), action -> {
            this.insertSymbol("{{t2}}");
        });

        // Inserting at index 0 puts the group first, so the final order depends on call order:
        // calling customer, then default, then reservation leaves reservation, basic, customer
        // from top to bottom.
        this.optionsHolder.getChildren().add(0, this.defaultOpts);
    }

    public void addReservationHandling() {
        if(this.reservationOpts != null) {
            return;
        }

        this.reservationOpts = new TemplateOptions();
        this.reservationOpts.setTitle(Lbl.forKey("reservation"));

        this.reservationOpts.addEntry(Lbl.forKey("nameUC"), action -> {
            this.insertSymbol("{{reservationName}}");
        });
        this.reservationOpts.addEntry(Lbl.forKey("startDateUC"), action -> {
            this.insertSymbol("{{reservationStartDate}}");
        });
        this.reservationOpts.addEntry(Lbl.forKey("startTimeUC"), action -> {
            this.insertSymbol("{{reservationStartTime}}");
        });
        this.reservationOpts.addEntry(Lbl.forKey("endDateUC"), action -> {
            this.insertSymbol("{{reservationEndDate}}");
        });
        this.reservationOpts.addEntry(Lbl.forKey("endTimeUC"), action -> {
            this.insertSymbol("{{reservationEndTime}}");
        });
        this.reservationOpts.addEntry(Lbl.forKey("userCreatorUC"), action -> {
            this.insertSymbol("{{reservationPersonInCharge}}");
        });

        this.reservationOpts.addEntry(Lbl.forKey("creatorMessageUC"), action -> {
            this.insertSymbol("{{reservationCreatorMessage}}");
        });

        this.reservationOpts.addEntry(Lbl.forKey("movingMessageUC"), action -> {
            this.insertSymbol("{{reservationMovingMessage}}");
        });

        this.reservationOpts.addEntry(Lbl.forKey("closingReasonUC"), action -> {
            this.insertSymbol("{{reservationClosingReason}}");
        });

        this.reservationOpts.addEntry(Lbl.forKey("commentsUC"), action -> {
            this.insertSymbol("{{reservationNotes}}");
        });

        // Also inserted at index 0, so it goes above any group added before it.
        this.optionsHolder.getChildren().add(0, this.reservationOpts);
    }

    /**
     * The symbol goes in at the current caret; clicking an option button takes focus away from the
     * text area, and focus is requested back through runLater, after the current event has been
     * handled.
     */
    private void insertSymbol(final String symbol) {
        int index = this.content.getCaretPosition();

        this.content.insertText(index, symbol);
        Platform.runLater(this.content::requestFocus);
    }

    public String getContent() {
        // Trims the text area's own text in place, not just the returned copy, so the counter and
        // isContentValidLength then see the trimmed length.
        this.content.setText(this.content.getText().trim());
        return this.content.getText();
    }

    private void updateCharCounter() {
        String text = this.content.getText();
        // The limit depends on the text itself: "Hello" gives 5/600 in black with the defaults,
        // but adding one "é" (value 233) switches the limit to 250.
        int maxLen = this.getMaxLen(text);
        int len = text.length();

        if(len > maxLen) {
            this.charCount.setFill(Color.RED);
        }
        else {
            this.charCount.setFill(Color.BLACK);
        }

        this.charCount.setText(len + "/" + maxLen);
    }

    public boolean isContentValidLength() {
        String text = this.content.getText();
        int maxLen = this.getMaxLen(text);
        int len = text.length();

        return len <= maxLen;
    }

    public int getMaxLen() {
        String text = this.content.getText();

        return getMaxLen(text);
    }

    /**
     * One character above 128 anywhere in the text is enough to apply the lower limit to the whole
     * text.
     */
    private int getMaxLen(String text) {
        boolean hasSpecialChars = this.containsSpecialChars(text);

        if(hasSpecialChars) {
            return this.specialCharsMaxLen;
        }
        else {
            return this.defaultMaxLen;
        }
    }

    private boolean containsSpecialChars(String text) {
        for(char c: text.toCharArray()) {
            // Checks UTF-16 char values, so a character outside the basic plane counts through its
            // surrogate chars; the value 128 itself does not count.
            if(c > 128) {
                return true;
            }
        }

        return false;
    }
}
