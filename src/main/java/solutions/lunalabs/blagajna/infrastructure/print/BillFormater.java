/*
 * Builds the plain-text receipt for a finished transaction, laid out for the device's printer
 * width, and returns it as one newline-separated string. makeBill reads the width and seller
 * details from the DeviceSession singleton. It then writes the header, customer block, item table,
 * totals, per-rate tax summary, payment lines and closing lines into a single StringBuilder
 * through append, appendCenter and appendLine. Column layouts are chosen from fixed width bands,
 * and validateAllLines rejects the finished text if any line is longer than the width.
 * getLastWords builds a separate centered footer with the same helpers.
 */
package solutions.lunalabs.blagajna.infrastructure.print;

import java.math.BigDecimal;
import java.util.IllegalFormatWidthException;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.BusinessUtilWithInterface;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.abstraction.ITransactionItem;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class BillFormater {

    /**
     * Requires a non-null transaction and item list and throws IllegalArgumentException otherwise.
     * The result is only returned if every line fits the printer width, because validateAllLines
     * runs just before the return.
     */
    public static String makeBill(final TransactionWithItemsDto twithitems) {

        // Seller short name, long name, address and VAT id all come from these session settings,
        // not from the transaction.
        InstanceSettingsDto instanceSettings = DeviceSession.getInstance().getInstanceSettings();

        if (twithitems == null || twithitems.getTransaction() == null) {
            throw new IllegalArgumentException("Transaction should not be null at this point");
        }

        if (twithitems.getItems() == null) {
            throw new IllegalArgumentException("Transaction item should not be null at this point");
        }

        // The width starts at 20 and is raised back to 20 when the configured printer width is
        // smaller. A configured 16, for example, is laid out as 20 columns, so no band below ever
        // sees a width under 20.
        int maxWidth = 20;

        if (DeviceSession.getInstance().getThisDevice().getPrinterConfig() != null && DeviceSession.getInstance().getThisDevice().getPrinterConfig().getPrinterWidth() != null) {
            maxWidth = DeviceSession.getInstance().getThisDevice().getPrinterConfig().getPrinterWidth();
        }

        if (maxWidth < 20) {
            maxWidth = 20;
        }

        StringBuilder sb = new StringBuilder();
        TransactionDto transaction = twithitems.getTransaction();

        //formatting date


        String date1 = DateTimeUtil.formatDateShort(transaction.getEndtime());
        String time1 = DateTimeUtil.formatTime(transaction.getEndtime());
        // The service-finished date is printed only in the layout below 29 columns. Wider layouts
        // show just the end date and time.
        String date2 = DateTimeUtil.formatDateShort(transaction.getServiceProvidedFinished());
        //seller

        String shortName = "";
        // appendCenter skips null or empty text, so a missing name prints no line at all.
        shortName = instanceSettings.getShortName();

        appendCenter(sb, shortName, maxWidth);

        String longName = "";
        longName = instanceSettings.getLongName();
        appendCenter(sb, longName, maxWidth);


        String instanceAddress = StringUtils.getInstanceAddress(instanceSettings);

        // append and appendCenter run removeSumniki again, so this call repeats a step the helper
        // would also do.
        instanceAddress = StringFormatting.removeSumniki(instanceAddress);
        appendCenter(sb, instanceAddress, maxWidth);

        if (DeviceSession.getInstance().getInstanceSettings().getIdZaDDV() != null) {
            appendCenter(sb, Lbl.forKey("idForVat") + ": " + DeviceSession.getInstance().getInstanceSettings().getIdZaDDV(), maxWidth);
        }
        // A blank line separates the seller block from the customer block.
        sb.append("\n");


        // The customer block is printed only when a company name is present. Its address, tax
        // code, VAT-liability and tax-id lines each appear only when their own value is set.
        if (transaction.getCompanyIme() != null && !transaction.getCompanyIme().isEmpty()) {
            String company = Lbl.forKey("customer") + ": " + transaction.getCompanyIme();
            append(sb, company, maxWidth);
            if (transaction.getCompanyNaslov() != null && !transaction.getCompanyNaslov().isEmpty()) {
                String addressC = Lbl.forKey("address") + ": " + transaction.getCompanyNaslov();
                append(sb, addressC, maxWidth);
            }

            if (transaction.getCompanyDavcnaStevilka() != null && !transaction.getCompanyDavcnaStevilka().isEmpty()) {
                String vat = Lbl.forKey("taxCode") + ": " + transaction.getCompanyDavcnaStevilka();
                append(sb, vat, maxWidth);
            }

            if (transaction.getCompanyDavcniZavezanec() != null) {
                // The stored value is itself passed to Lbl.forKey, so it is printed as a looked-up
                // label rather than as is.
                String vat = Lbl.forKey("isVatObliged") + ": " + Lbl.forKey(transaction.getCompanyDavcniZavezanec());
                append(sb, vat, maxWidth);
            }
            if (transaction.getCompanyTaxId() != null) {
                String vat = Lbl.forKey("idForVat") + ": " + transaction.getCompanyTaxId();
                append(sb, vat, maxWidth);
            }

        }

        sb.append("\n");

        String invoiceNo = Lbl.forKey("invoiceNo") + ": " + transaction.getTransactionNumber();
        append(sb, invoiceNo, maxWidth);
        // Below 29 columns the date, time and service-finished date each take their own wrapped
        // line. From 29 columns up, the date and time share one line separated by padding.
        if (maxWidth < 29) {
            String date = Lbl.forKey("date") + ": " + date1;
            append(sb, date, maxWidth);
            String time = Lbl.forKey("time") + ": " + time1;
            append(sb, time, maxWidth);
            String fin = Lbl.forKey("finOfServInv") + ":" + date2;
            append(sb, fin, maxWidth);
        } else {
            String all = Lbl.forKey("date") + ": " + date1;
            // Pads by maxWidth minus 29, but never below a width of 1, so at exactly 29 a single
            // space is added from the argument.
            all = all + String.format("%" + Math.max(1, maxWidth - 29) + "s", " ");
            all = all + "Cas: " + time1;
            append(sb, all, maxWidth);
        }

        appendLine(sb, '-', maxWidth);

        sb.append("Naziv\n");
        // Header labels are right-aligned to end where the matching row fields end. At 32–33
        // columns, for example, Kol ends at column 10, Pop% at 18 and Znesek at 32, matching %10s,
        // %8s and %14s in the item rows.
        if (maxWidth < 32) {
            String all = "Cena, Kol, Pop%, DDV, Znesek";
            append(sb, all, maxWidth);
        } else if (maxWidth >= 32 && maxWidth < 34) {
            sb.append("       Kol    Pop%        Znesek\n");
            sb.append("      Cena     DDV\n");
        } else if (maxWidth >= 34 && maxWidth < 36) {
            sb.append("       Kol    Pop%          Znesek\n");
            sb.append("      Cena     DDV\n");
        } else if (maxWidth >= 36 && maxWidth < 38) {
            sb.append("         Kol    Pop%          Znesek\n");
            sb.append("        Cena     DDV\n");
        } else if (maxWidth >= 38 && maxWidth < 40) {
            sb.append("         Kol    Pop%            Znesek\n");
            sb.append("        Cena     DDV\n");
        } else if (maxWidth >= 40 && maxWidth < 42) {
            sb.append("           Kol    Pop%            Znesek\n");
            sb.append("          Cena     DDV\n");
        } else if (maxWidth >= 42 && maxWidth < 44) {
            sb.append("           Kol    Pop%              Znesek\n");
            sb.append("          Cena     DDV\n");
        } else if (maxWidth >= 44 && maxWidth < 46) {
            sb.append("             Kol    Pop%              Znesek\n");
            sb.append("            Cena     DDV\n");
        } else if (maxWidth >= 46 && maxWidth < 48) {
            sb.append("             Kol    Pop%                Znesek\n");
            sb.append("            Cena     DDV\n");
        } else if (maxWidth >= 48 && maxWidth < 50) {
            sb.append("               Kol    Pop%                Znesek\n");
            sb.append("              Cena     DDV\n");
        } else if (maxWidth >= 50 && maxWidth < 56) {
            // From 50 columns up, all five headings fit on one line and each item uses a single
            // row instead of two.
            sb.append("      Cena       Kol    Pop%     DDV        Znesek\n");
        } else if (maxWidth >= 56) {
            sb.append("        Cena       Kol    Pop%       DDV          Znesek\n");
        }

        appendLine(sb, '-', maxWidth);

        // Each item prints its name as a wrapped line first. The Cena column shows getNetPrice,
        // DDV shows getVatAmount and Znesek shows getFullPrice, each formatted to 2 decimals.
        for (TransactionItemDto ti : twithitems.getItems()) {
            append(sb, ti.getItemName(), maxWidth);
            String qty = DecimalUtil.formatBigDecimal(ti.getQuantity(), 2);
            String disc = DecimalUtil.formatBigDecimal(ti.getDiscount(), 2);
            String gross = DecimalUtil.formatBigDecimal(ti.getFullPrice(), 2);
            String netPrice = DecimalUtil.formatBigDecimal(ti.getNetPrice(), 2);
            String vat = DecimalUtil.formatBigDecimal(ti.getVatAmount(), 2);

            // Below 32 columns the values are joined with commas in the header's order and wrapped
            // by append. Wider bands use fixed-width fields appended directly, so a value longer
            // than its field can push the line past maxWidth, and validateAllLines then throws.
            if (maxWidth < 32) {
                String all = netPrice + ", " + qty + ", " + disc + ", " + vat + ", " + gross;
                append(sb, all, maxWidth);
            } else if (maxWidth >= 32 && maxWidth < 34) {
                // The first line holds quantity, discount and gross under Kol, Pop% and Znesek.
                // The second line puts net price and VAT under Cena and DDV: 10 + 8 + 14 = 32
                // columns.
                sb.append(String.format("%10s", qty)
                        + String.format("%8s", disc)
                        + String.format("%14s", gross));
                sb.append("\n");
                sb.append(String.format("%10s", netPrice) + String.format("%8s", vat));
                sb.append("\n");

            } else if (maxWidth >= 34 && maxWidth < 36) {
                sb.append(String.format("%10s", qty)
                        + String.format("%8s", disc)
                        + String.format("%16s", gross));
                sb.append("\n");
                sb.append(String.format("%10s", netPrice) + String.format("%8s", vat));
                sb.append("\n");
            } else if (maxWidth >= 36 && maxWidth < 38) {
                sb.append(String.format("%12s", qty)
                        + String.format("%8s", disc)
                        + String.format("%16s", gross));
                sb.append("\n");
                sb.append(String.format("%12s", netPrice) + String.format("%8s", vat));
                sb.append("\n");
            } else if (maxWidth >= 38 && maxWidth < 40) {
                sb.append(String.format("%12s", qty)
                        + String.format("%8s", disc)
                        + String.format("%18s", gross));
                sb.append("\n");
                sb.append(String.format("%12s", netPrice) + String.format("%8s", vat));
                sb.append("\n");
            } else if (maxWidth >= 40 && maxWidth < 42) {
                sb.append(String.format("%14s", qty)
                        + String.format("%8s", disc)
                        + String.format("%18s", gross));
                sb.append("\n");
                sb.append(String.format("%14s", netPrice) + String.format("%8s", vat));
                sb.append("\n");
            } else if (maxWidth >= 42 && maxWidth < 44) {
                sb.append(String.format("%14s", qty)
                        + String.format("%8s", disc)
                        + String.format("%20s", gross));
                sb.append("\n");
                sb.append(String.format("%14s", netPrice) + String.format("%8s", vat));
                sb.append("\n");
            } else if (maxWidth >= 44 && maxWidth < 46) {
                sb.append(String.format("%16s", qty)
                        + String.format("%8s", disc)
                        + String.format("%20s", gross));
                sb.append("\n");
                sb.append(String.format("%16s", netPrice) + String.format("%8s", vat));
                sb.append("\n");
            } else if (maxWidth >= 46 && maxWidth < 50) {
                sb.append(String.format("%16s", qty)
                        + String.format("%8s", disc)
                        + String.format("%22s", gross));
                sb.append("\n");
                sb.append(String.format("%16s", netPrice) + String.format("%8s", vat));
                sb.append("\n");
            } else if (maxWidth >= 50 && maxWidth < 56) {
                // One row of 10 + 10 + 8 + 8 + 14 = 50 columns. The band from 56 up uses 12 + 12 +
                // 8 + 8 + 14 = 54.
                sb.append(String.format("%10s", netPrice)
                        + String.format("%10s", qty)
                        + String.format("%8s", disc)
                        + String.format("%8s", vat)
                        + String.format("%14s", gross));
                sb.append("\n");
            } else if (maxWidth >= 56) {
                sb.append(String.format("%12s", netPrice)
                        + String.format("%12s", qty)
                        + String.format("%8s", disc)
                        + String.format("%8s", vat)
                        + String.format("%14s", gross));
                sb.append("\n");
            }
        }

        // This section appears only when the student food discount is positive. The pre-discount
        // amount is shown with 4 decimals, unlike the 2 used elsewhere.
        if (transaction.getStudentFoodDiscounts() != null && transaction.getStudentFoodDiscounts().compareTo(BigDecimal.ZERO) > 0) {
            String skupajBrezBona = Lbl.forKey("fullAmountBeforeStudDiscountUC") + " (EUR): " + DecimalUtil.formatBigDecimal(transaction.getAmountBeforeStudDisc(), 4);
            appendLine(sb, '-', maxWidth);
            appendLine(sb, ' ', maxWidth);
            // %Ns only pads on the left, so text longer than maxWidth stays whole and append wraps
            // it.
            skupajBrezBona = String.format("%" + maxWidth + "s", skupajBrezBona);
            append(sb, skupajBrezBona, maxWidth);
            appendLine(sb, ' ', maxWidth);
            appendLine(sb, '*', maxWidth);

        }


        // The total is framed like the discount section: a dash line, a line of spaces, the
        // right-aligned amount, a line of spaces, then a star line.
        String skupaj = "Skupaj v (EUR): " + DecimalUtil.formatBigDecimal(transaction.getAmount(), 2);

        appendLine(sb, '-', maxWidth);
        appendLine(sb, ' ', maxWidth);
        skupaj = String.format("%" + maxWidth + "s", skupaj);
        append(sb, skupaj, maxWidth);
        appendLine(sb, ' ', maxWidth);
        appendLine(sb, '*', maxWidth);
        // chars is the width of the Neto and Bruto columns in the tax summary, set together with
        // its header. At 32 columns, for example, the header is 4 + 10 + 8 + 10 = 32 characters,
        // so Neto ends at column 14, just as %4s plus %10s does.
        int chars = 8;
        if (maxWidth < 32) {
            String all = "DDV%, Neto, DDV, Bruto";
            append(sb, all, maxWidth);
        } else if (maxWidth >= 32 && maxWidth < 34) {
            String all = "DDV%      Neto     DDV     Bruto";
            append(sb, all, maxWidth);
            chars = 10;
        } else if (maxWidth >= 34 && maxWidth < 36) {
            String all = "DDV%       Neto     DDV      Bruto";
            append(sb, all, maxWidth);
            chars = 11;
        } else if (maxWidth >= 36 && maxWidth < 38) {
            String all = "DDV%        Neto     DDV       Bruto";
            append(sb, all, maxWidth);
            chars = 12;
        } else if (maxWidth >= 38) {
            String all = "DDV%         Neto     DDV        Bruto";
            append(sb, all, maxWidth);
            chars = 13;
        }
        // Summary rows come from BusinessUtilWithInterface.extractDdv, which is given the items
        // through an unchecked cast. The row type here is the util package's Ddv, not the print
        // package's Ddv. A null result leaves the header with no rows.
        List<solutions.lunalabs.blagajna.util.Ddv> vatOptions = BusinessUtilWithInterface.extractDdv((List<ITransactionItem>) (List) twithitems.getItems());

        if (vatOptions != null) {

            for (solutions.lunalabs.blagajna.util.Ddv ddv : vatOptions) {

                // At narrow widths the rate and the three sums are joined with commas and wrapped
                // by append.
                if (maxWidth <= 32) {

                    String allinvat = DecimalUtil.formatBigDecimal(ddv.getRate(), 2) + ", "
                            + DecimalUtil.formatBigDecimal(ddv.getNetoSum(), 2) + ", "
                            + DecimalUtil.formatBigDecimal(ddv.getDdvSum(), 2) + ", "
                            + DecimalUtil.formatBigDecimal(ddv.getBrutoSum(), 2);
                    append(sb, allinvat, maxWidth);
                } else {
                    // Fixed-width rows are appended directly without wrapping. A rate wider than 4
                    // characters, such as "22,00", narrows the Neto column by the same amount.
                    String rate = DecimalUtil.formatBigDecimal(ddv.getRate(), 2);
                    // Worked example at 32 columns (chars = 10): a 4-character rate keeps Neto at
                    // min(10, 10) = 10. A 3-character rate is padded to 4 by %4s and still gets
                    // 10. A 5-character rate gets min(10, 9) = 9, so the row stays 32 wide.
                    String allinvat =
                            String.format("%4s", rate)
                                    + String.format("%" + Math.min(chars, chars + 4 - rate.length()) + "s", DecimalUtil.formatBigDecimal(ddv.getNetoSum(), 2))
                                    + String.format("%8s", DecimalUtil.formatBigDecimal(ddv.getDdvSum(), 2))
                                    + String.format("%" + chars + "s", DecimalUtil.formatBigDecimal(ddv.getBrutoSum(), 2));
                    sb.append(allinvat);
                    sb.append("\n");
                }
            }
        }


        appendLine(sb, '-', maxWidth);
        sb.append("\n");

        // Payment type names are joined with ", ". Null payments, types or names are skipped, and
        // the line is printed only if at least one name was added.
        String nacinPlacila = "Nacin placila: ";

        if (transaction.getPayments() != null && !transaction.getPayments().isEmpty()) {
            int count = 0;

            for (PaymentDto payment : transaction.getPayments()) {
                if (payment != null && payment.getPaymenttype() != null && payment.getPaymenttype().getName() != null) {
                    if (count > 0) {
                        nacinPlacila += ", ";
                    }
                    nacinPlacila += payment.getPaymenttype().getName();
                    count++;
                }
            }
            if (count > 0) {
                append(sb, nacinPlacila, maxWidth);
            }
        }

        //customer
        if (transaction.getShowCustomerOnInvoice() != null && transaction.getShowCustomerOnInvoice() && transaction.getCustomer() != null) {
            // The customer line is printed only when the show-customer flag is true and a customer
            // is set.
            String stranka = "Stranka: " + StringUtils.getPersonName(transaction.getCustomer());
            append(sb, stranka, maxWidth);
        }

        // The issuer line is always printed, whatever getPersonName returns for the finishing
        // user.
        String izdal = "Izdal/a: " + StringUtils.getPersonName(transaction.getUserFinisher());
        append(sb, izdal, maxWidth);

        // The invoice comment is printed wrapped, and only when it contains something other than
        // whitespace.
        if (transaction.getInvoiceComment() != null && !transaction.getInvoiceComment().trim().isEmpty()) {
            append(sb, transaction.getInvoiceComment(), maxWidth);
        }

        String blagajna = "Blagajna: " + transaction.getElectronicDeviceId();
        append(sb, blagajna, maxWidth);


        // The copy-number line appears only when a print count is set.
        if (transaction.getPrintCount() != null) {
            String copy = "Št. kopije: " + transaction.getPrintCount();
            append(sb, copy, maxWidth);
        }

        // Writes a blank line, then a line holding a single space, before the clauses.
        sb.append("\n \n");

        //invoice clasues

        if (transaction.getDocumentClauses() != null) {
            // Each document clause is centered and wrapped on its own lines.
            for (String clause : transaction.getDocumentClauses()) {
                appendCenter(sb, clause, maxWidth);
            }
        }

        String zahvala = "";
        // The device's own thanks text is used when it is non-empty; otherwise a fixed default
        // greeting is printed.
        if (DeviceSession.getInstance().getThisDevice().getThanks() != null && !DeviceSession.getInstance().getThisDevice().getThanks().isEmpty()) {
            zahvala = DeviceSession.getInstance().getThisDevice().getThanks();
        } else {
            //default
            zahvala = "Hvala za obisk!";

        }
        appendCenter(sb, zahvala, maxWidth);
        sb.append("\n\n");

        // The ZOI and EOR lines are each centered and printed only when their value is present.
        if (transaction.getZoi() != null) {
            appendCenter(sb, "ZOI: " + transaction.getZoi(), maxWidth);
        }
        if (transaction.getEor() != null) {
            appendCenter(sb, "EOR: " + transaction.getEor(), maxWidth);
        }

        // The text is logged before validation, so a bill that is later rejected still appears in
        // the debug log.
        log.debug(sb.toString());
        // Throws IllegalFormatWidthException if any line is too long, in which case the caller
        // gets no text.
        validateAllLines(sb, maxWidth);
        return sb.toString();
    }


    /**
     * Builds a centered two-line footer. The width defaults to 32 when there is no printer config
     * or it has no width, and unlike makeBill it is not raised to a minimum of 20.
     */
    public static String getLastWords() {
        Integer width = null;
        if (DeviceSession.getInstance().getThisDevice().getPrinterConfig() != null) {
            width = DeviceSession.getInstance().getThisDevice().getPrinterConfig().getPrinterWidth();
        }
        if(width == null){
            width = 32;
        }

        StringBuilder lastWords = new StringBuilder();
        appendCenter(lastWords, "Example Vendor - POS", width);
        appendCenter(lastWords, "pos.vendor.example", width);
        append(lastWords, "\n", width);
        return lastWords.toString();
    }

    /**
     * Compares each line's character count with maxLength and throws at the first line that is
     * longer. Splitting on newlines drops trailing empty strings, and those could never fail
     * anyway.
     */
    public static void validateAllLines(final StringBuilder sb, final int maxLength) {
        String[] split = sb.toString().split("\\n");
        for (String s : split) {
            if (s.length() > maxLength) {
                throw new IllegalFormatWidthException(maxLength);
            }
        }
    }

    /**
     * Writes maxLength copies of the character and then a newline. With ' ' this gives a line of
     * spaces as wide as the paper.
     */
    public static void appendLine(StringBuilder sb, char character, int maxLength) {
        for (int i = 0; i < maxLength; i++) {
            sb.append(character);
        }
        sb.append("\n");
    }

    /**
     * Null or empty text adds nothing. Otherwise the text goes through removeSumniki, is split by
     * splitToArrayOfNewLines for maxLength, and each piece is written on its own line. A null
     * array adds nothing.
     */
    public static void append(StringBuilder sb, String textToAppend, int maxLength) {

        if (textToAppend == null || textToAppend.isEmpty()) {
            return;
        }

        textToAppend = StringFormatting.removeSumniki(textToAppend);

        String[] array = StringFormatting.splitToArrayOfNewLines(textToAppend, maxLength);

        if (array != null) {
            for (String s : array) {
                sb.append(s);
                sb.append("\n");
            }
        }
    }


    /**
     * Works like append, except that each piece is passed through centerString with maxLength
     * before its newline.
     */
    public static void appendCenter(StringBuilder sb, String textToAppend, int maxLength) {
        if (textToAppend == null || textToAppend.isEmpty()) {
            return;
        }
        String[] array;

        textToAppend = StringFormatting.removeSumniki(textToAppend);
        array = StringFormatting.splitToArrayOfNewLines(textToAppend, maxLength);

        if (array != null) {
            for (String s : array) {
                sb.append(StringFormatting.centerString(maxLength, s));
                sb.append("\n");
            }
        }
    }
}
