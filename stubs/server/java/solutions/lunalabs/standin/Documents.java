// Stand-in for the backend's document renderer, which is not rebuilt: a plain stand-in that only serves the client here.
package solutions.lunalabs.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import solutions.lunalabs.blagajna.util.BusinessUtilWithInterface;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.model.pos.SellerInfoDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.simpledto.SepaRequestDto;
import solutions.lunalabs.hermes.transport.integrations.IntegrationsDtoRequest;

/**
 * The documents that the server renders, as a plain stand-in: the client downloads them through
 * FileDownloader, not through the syncer classes, so their paths are named here. Each is answered
 * with a minimal valid document written from the request, not rendered: a report or PDF is one
 * page that names the document and the parameters asked (the path's values and the request's
 * fields), an Excel export a workbook of the same; the SEPA direct debit export (pain.008) and the
 * e-SLOG e-invoice are written from the stored bills they name, and so are the bookkeeping exports
 * that the POS operations answer.
 */
final class Documents {

    private static final Pattern PDF = Pattern.compile("(pdf/[a-z0-9_]+|invoice/get_pdf_[a-z_]+|customer/get_pdf_customer_360_report"
            + "|cashier/get_pdf_cashier_report|hermes_audit/get_pdf_invoice_copies_report|con_diary/generate_con_diary_report"
            + "|app_groups/get_pdf_any_group_report|export_instruction/generate_filled_pdf_form_v2|delivery_document/pdf)(/.+)?");
    private static final Pattern EXCEL = Pattern.compile("(excel/create_[a-z_]+|excel/export_generic_data2)(/.+)?");
    private static final Pattern SEPA = Pattern.compile("transaction/get_sepa_dd_payment_document_(for_period_)?export(/.+)?");
    private static final Pattern ESLOG = Pattern.compile("transaction/get_eslog_document_export/(.+)");
    /** Words of a path that tell how a document is made, not what it is: left out of its name. */
    private static final Set<String> HOW = Set.of("get", "pdf", "export", "generate", "create", "xlsx", "csv", "v2", "for", "excel");

    private Documents() {
    }

    /** Answers a document path with its document; false where the path names none. */
    static boolean answer(StandInServer server, HttpExchange ex, String path) throws Exception {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type;
        byte[] document;
        Matcher m;
        if ((m = PDF.matcher(path)).matches()) {
            type = "application/pdf";
            document = pdf(name(m.group(1)), parameters(server, m.group(2), body));
        } else if ((m = EXCEL.matcher(path)).matches()) {
            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            document = workbook(name(m.group(1)), parameters(server, m.group(2), body));
        } else if ((m = SEPA.matcher(path)).matches()) {
            type = "application/xml";
            document = sepa(server, m.group(2) != null ? bills(server, m.group(2).substring(1))
                    : period(server, server.mapper().readValue(body, SepaRequestDto.class)), m.group(2) != null);
        } else if ((m = ESLOG.matcher(path)).matches() && !bills(server, m.group(1)).isEmpty()) {
            type = "application/xml";
            document = eslog(server, bills(server, m.group(1)).get(0));
        } else {
            return false;
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 200 (" + type + ")");
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(200, document.length);
        ex.getResponseBody().write(document);
        return true;
    }

    /** "customer/get_pdf_customer_360_report" is the "Customer 360 report". */
    private static String name(String path) {
        String name = Arrays.stream(path.split("[/_]")).filter(w -> !HOW.contains(w)).distinct().collect(Collectors.joining(" "));
        return name.isEmpty() ? path : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** What the request asks: the values that the path ends with, and each field of its body. */
    private static Map<String, String> parameters(StandInServer server, String tail, byte[] body) throws IOException {
        Map<String, String> asked = new LinkedHashMap<>();
        if (tail != null) {
            asked.put("Asked for", tail.substring(1));
        }
        if (body.length > 0) {
            JsonNode request = server.mapper().readTree(body);
            request.fields().forEachRemaining(f -> {
                if (!f.getValue().isNull()) {
                    asked.put(f.getKey(), f.getValue().isValueNode() ? f.getValue().asText() : f.getValue().toString());
                }
            });
        }
        return asked;
    }

    /** A one-page PDF (A4, Helvetica): the name as its heading, then one line per parameter. */
    private static byte[] pdf(String name, Map<String, String> asked) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 780 Td (" + pdfText(name) + ") Tj /F1 10 Tf 0 -10 Td");
        asked.entrySet().stream().limit(45).forEach(e -> text.append(" 0 -15 Td (").append(pdfText(e.getKey() + ": " + e.getValue())).append(") Tj"));
        text.append(" ET");
        List<String> objects = List.of("<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A PDF string's text: one byte a character (others become '?'), cut to the page's width. */
    private static String pdfText(String s) {
        String line = s.length() > 95 ? s.substring(0, 92) + "..." : s;
        return line.chars().mapToObj(c -> c > 255 || c < 32 ? "?" : c == '(' || c == ')' || c == '\\' ? "\\" + (char) c : String.valueOf((char) c))
                .collect(Collectors.joining());
    }

    /** A workbook of one sheet: the name, then a row per parameter (its name and value). */
    private static byte[] workbook(String name, Map<String, String> asked) throws IOException {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.createSheet(WorkbookUtil.createSafeSheetName(name));
            sheet.createRow(0).createCell(0).setCellValue(name);
            for (Map.Entry<String, String> e : asked.entrySet()) {
                Row row = sheet.createRow(sheet.getLastRowNum() + 1);
                row.createCell(0).setCellValue(e.getKey());
                row.createCell(1).setCellValue(e.getValue());
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    /** The stored bill with this guid, as a list of none or one. */
    private static List<TransactionDto> bills(StandInServer server, String guid) {
        UUID id = StandInServer.uuid(guid);
        return server.store().all(TransactionDto.class).stream().filter(t -> t.getGuid().equals(id)).collect(Collectors.toList());
    }

    /** The stored bills issued in the period (its days included) that are paid by SEPA direct debit. */
    private static List<TransactionDto> period(StandInServer server, SepaRequestDto period) {
        return server.store().all(TransactionDto.class).stream().filter(t -> {
            Long time = t.getEndtime() != null ? t.getEndtime() : t.getStarttime();
            LocalDate day = time == null ? null : Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
            return day != null && !directDebits(t).isEmpty() && (period.getStartDate() == null || !day.isBefore(period.getStartDate()))
                    && (period.getEndDate() == null || !day.isAfter(period.getEndDate()));
        }).collect(Collectors.toList());
    }

    private static List<PaymentDto> directDebits(TransactionDto bill) {
        return bill.getPayments() == null ? List.of() : bill.getPayments().stream().filter(p -> Boolean.TRUE.equals(p.getSepaDBPayment())
                || p.getPaymenttype() != null && Boolean.TRUE.equals(p.getPaymenttype().getSepaDd())).collect(Collectors.toList());
    }

    /**
     * A SEPA direct debit initiation (pain.008.001.02): the company collects each direct debit
     * payment of the bills, by the customer's mandate; a bill asked for by itself that has none
     * collects its whole amount.
     */
    private static byte[] sepa(StandInServer server, List<TransactionDto> bills, boolean single) {
        InstanceSettingsDto company = server.store().all(InstanceSettingsDto.class).stream().findFirst().orElse(new InstanceSettingsDto());
        String creditor = xml(company.getLongName() != null ? company.getLongName() : company.getShortName());
        StringBuilder debits = new StringBuilder();
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (TransactionDto bill : bills) {
            CustomerDto customer = customer(server, bill);
            List<PaymentDto> payments = directDebits(bill);
            if (payments.isEmpty() && single) {
                payments = List.of(PaymentDto.builder().amount(bill.getAmount()).build());
            }
            for (PaymentDto p : payments) {
                BigDecimal amount = (p.getAmount() != null ? p.getAmount() : BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
                sum = sum.add(amount);
                count++;
                String iban = p.getIban() != null ? p.getIban() : customer.getBankAccount() != null ? customer.getBankAccount().getIban() : null;
                String bic = p.getBankBic() != null ? p.getBankBic() : customer.getBankAccount() != null && customer.getBankAccount().getBank() != null
                        ? customer.getBankAccount().getBank().getBic() : null;
                debits.append("<DrctDbtTxInf><PmtId><EndToEndId>").append(xml(bill.getTransactionNumber())).append("</EndToEndId></PmtId>")
                        .append("<InstdAmt Ccy=\"EUR\">").append(amount.toPlainString()).append("</InstdAmt>")
                        .append("<DrctDbtTx><MndtRltdInf><MndtId>").append(xml(customer.getSepaStatementIdentification())).append("</MndtId><DtOfSgntr>")
                        .append(xml(date(customer.getSepaStatementSignatureDate()))).append("</DtOfSgntr></MndtRltdInf></DrctDbtTx>")
                        .append("<DbtrAgt><FinInstnId><BIC>").append(xml(bic)).append("</BIC></FinInstnId></DbtrAgt>")
                        .append("<Dbtr><Nm>").append(xml(name(customer, bill))).append("</Nm></Dbtr>")
                        .append("<DbtrAcct><Id><IBAN>").append(xml(iban)).append("</IBAN></Id></DbtrAcct>")
                        .append("<RmtInf><Ustrd>").append(xml(bill.getTransactionNumber())).append("</Ustrd></RmtInf></DrctDbtTxInf>\n");
            }
        }
        String account = company.getMainBankAccount() == null ? null : company.getMainBankAccount().getIban();
        String bank = company.getMainBankAccount() == null || company.getMainBankAccount().getBank() == null ? null : company.getMainBankAccount().getBank().getBic();
        String totals = "<NbOfTxs>" + count + "</NbOfTxs><CtrlSum>" + sum.setScale(2, RoundingMode.HALF_UP).toPlainString() + "</CtrlSum>";
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.008.001.02\"><CstmrDrctDbtInitn>\n"
                + "<GrpHdr><MsgId>" + UUID.randomUUID().toString().replace("-", "") + "</MsgId><CreDtTm>" + LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS)
                + "</CreDtTm>" + totals + "<InitgPty><Nm>" + creditor + "</Nm></InitgPty></GrpHdr>\n"
                + "<PmtInf><PmtInfId>" + UUID.randomUUID().toString().replace("-", "") + "</PmtInfId><PmtMtd>DD</PmtMtd>" + totals
                + "<PmtTpInf><SvcLvl><Cd>SEPA</Cd></SvcLvl><LclInstrm><Cd>CORE</Cd></LclInstrm><SeqTp>RCUR</SeqTp></PmtTpInf>"
                + "<ReqdColltnDt>" + LocalDate.now() + "</ReqdColltnDt><Cdtr><Nm>" + creditor + "</Nm></Cdtr>"
                + "<CdtrAcct><Id><IBAN>" + xml(account) + "</IBAN></Id></CdtrAcct><CdtrAgt><FinInstnId><BIC>" + xml(bank) + "</BIC></FinInstnId></CdtrAgt>\n"
                + debits + "</PmtInf></CstmrDrctDbtInitn></Document>\n").getBytes(StandardCharsets.UTF_8);
    }

    /** An e-SLOG 2.0 e-invoice of the bill: its number, date, seller, buyer and amount. */
    private static byte[] eslog(StandInServer server, TransactionDto bill) {
        Long time = bill.getEndtime() != null ? bill.getEndtime() : bill.getStarttime();
        String amount = bill.getAmount() == null ? "0.00" : bill.getAmount().setScale(2, RoundingMode.HALF_UP).toPlainString();
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Invoice xmlns=\"urn:eslog:2.00\"><M_INVOIC Id=\"data\">\n"
                + "<S_UNH><D_0062>" + xml(bill.getTransactionNumber()) + "</D_0062><C_S009><D_0065>INVOIC</D_0065><D_0052>D</D_0052>"
                + "<D_0054>01B</D_0054><D_0051>UN</D_0051></C_S009></S_UNH>\n"
                + "<S_BGM><C_C002><D_1001>380</D_1001></C_C002><C_C106><D_1004>" + xml(bill.getTransactionNumber()) + "</D_1004></C_C106></S_BGM>\n"
                + "<S_DTM><C_C507><D_2005>137</D_2005><D_2380>" + xml(date(time)) + "</D_2380></C_C507></S_DTM>\n"
                + "<G_SG2><S_NAD><D_3035>SE</D_3035><C_C080><D_3036>" + xml(seller(bill)) + "</D_3036></C_C080></S_NAD></G_SG2>\n"
                + "<G_SG2><S_NAD><D_3035>BY</D_3035><C_C080><D_3036>" + xml(name(customer(server, bill), bill)) + "</D_3036></C_C080></S_NAD></G_SG2>\n"
                + "<G_SG50><S_MOA><C_C516><D_5025>9</D_5025><D_5004>" + amount + "</D_5004></C_C516></S_MOA></G_SG50>\n"
                + "</M_INVOIC></Invoice>\n").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A bookkeeping export (named by its path, as "export_vod_documents" is "Vod documents") of the
     * bills: what was asked, then each bill (number, issue and service-end days, customer, amount)
     * with its sums per VAT rate (net and VAT) and per payment type.
     */
    static byte[] bookkeeping(String path, IntegrationsDtoRequest asked, List<TransactionDto> bills) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<export name=\"" + xml(name(path))
                + "\" serviceEndFrom=\"" + xml(Objects.toString(asked.getServiceEndStart(), null)) + "\" serviceEndTo=\"" + xml(Objects.toString(asked.getServiceEndEnd(), null))
                + "\" negativeSumsOnly=\"" + Boolean.TRUE.equals(asked.getNegativeSumsOnly()) + "\">\n");
        for (TransactionDto bill : bills) {
            xml.append("<bill number=\"").append(xml(bill.getTransactionNumber())).append("\" issued=\"").append(xml(date(bill.getEndtime())))
                    .append("\" serviceEnd=\"").append(xml(date(bill.getServiceProvidedFinished()))).append("\" customer=\"")
                    .append(xml(bill.getCustomerName())).append("\" amount=\"").append(amount(bill.getAmount())).append("\">\n");
            BusinessUtilWithInterface.extractDdv(bill.getTransactionItems() == null ? new ArrayList<>() : new ArrayList<>(bill.getTransactionItems()))
                    .forEach(d -> xml.append("<vat rate=\"").append(d.getRate().stripTrailingZeros().toPlainString()).append("\" net=\"")
                            .append(amount(d.getNetoSum())).append("\" vat=\"").append(amount(d.getDdvSum())).append("\"/>\n"));
            Map<String, BigDecimal> paid = new LinkedHashMap<>();
            (bill.getPayments() == null ? List.<PaymentDto>of() : bill.getPayments()).forEach(p -> paid.merge(p.getPaymenttype() == null ? ""
                    : Objects.toString(p.getPaymenttype().getName(), ""), p.getAmount() != null ? p.getAmount() : BigDecimal.ZERO, BigDecimal::add));
            paid.forEach((type, sum) -> xml.append("<payment type=\"").append(xml(type)).append("\" amount=\"").append(amount(sum)).append("\"/>\n"));
            xml.append("</bill>\n");
        }
        return xml.append("</export>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String amount(BigDecimal sum) {
        return (sum != null ? sum : BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The seller's name that the client copied onto the bill when it was finished (its long name, else its short one). */
    private static String seller(TransactionDto bill) {
        SellerInfoDto seller = bill.getSellerInfo();
        return seller == null ? null : seller.getLongName() != null ? seller.getLongName() : seller.getShortName();
    }

    /** The bill's customer as stored now (for the mandate and account), else as the bill holds it. */
    private static CustomerDto customer(StandInServer server, TransactionDto bill) {
        CustomerDto held = bill.getCustomer() != null ? bill.getCustomer() : new CustomerDto();
        return server.store().all(CustomerDto.class).stream().filter(c -> c.getGuid().equals(held.getGuid())).findFirst().orElse(held);
    }

    private static String name(CustomerDto customer, TransactionDto bill) {
        String name = ((customer.getFirstName() != null ? customer.getFirstName() : "") + " " + (customer.getLastName() != null ? customer.getLastName() : "")).trim();
        return name.isEmpty() ? bill.getCustomerName() : name;
    }

    private static String date(Long millis) {
        return millis == null ? null : Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    private static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
