// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.util.Comparator;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSmsInfo;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SendSmsNotification;

import solutions.lunalabs.hermes.enums.SmsSource;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.mailing.DetailedSmsInfoDto;
import solutions.lunalabs.hermes.model.mailing.SmsInfoDto;
import solutions.lunalabs.hermes.model.mailing.SmsNotificationDto;
import solutions.lunalabs.hermes.transport.mailing.SmsNotificationDtoResponse;
import solutions.lunalabs.hermes.transport.mailing.SmsResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * The sent SMS records. The real server records each text as it hands it to its SMS gateway,
 * which can't be had here: a sent notification records one text for each recipient, with no
 * delivery report (delivered stays unknown), as {@code PosOperations} records an e-mail. One
 * text's details answer the record with the user who sent it and the customer it went to.
 */
final class SmsOperations {

    /** A sent text, with the customer it went to and the user who sent it. */
    public static final class SentSms extends SmsInfoDto {
        public UUID customerGuid;
        public UUID creatorGuid;
    }

    /** The GSM 7-bit alphabet's extension characters, each counted as two characters of a text. */
    private static final String GSM_EXTENSION = "^{}\\[~]|€\f";
    /** Characters that the GSM 7-bit alphabet holds, its extension too; a text with any other goes as UCS-2. */
    private static final String GSM = "@£$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?"
            + "¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà" + GSM_EXTENSION;

    private SmsOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        Operation send = ops.getOrDefault(SendSmsNotification.class, Call::generic);
        ops.put(SendSmsNotification.class, call -> {
            Object res = send.answer(call);
            SmsNotificationDto sms = ((SmsNotificationDtoResponse) res).getSmsNotification();
            UserSimpleDto creator = sms.getCreator() != null ? sms.getCreator() : call.user();
            for (CustomerSimpleDto customer : sms.getCustomers()) {
                SentSms sent = new SentSms();
                sent.setRecipientPhoneNo(customer.getTelefon());
                sent.setCustomerName(StringUtils.getPersonName(customer));
                sent.setMessageContent(sms.getContent());
                sent.setSmsCount(parts(sms.getContent()));
                sent.setSmsSource(SmsSource.NOTIFICATION);
                sent.setAttemptTime(System.currentTimeMillis());
                sent.setSuccess(true);
                sent.customerGuid = customer.getGuid();
                sent.creatorGuid = creator != null ? creator.getGuid() : null;
                // One record per customer, so a notification to three customers leaves three texts
                // in the store.
                call.store().put(sent);
            }
            return res;
        });
        ops.put(GetSmsInfo.class, call -> {
            SmsResponse res = new SmsResponse();
            SentSms sent = StockOperations.find(call.store(), SentSms.class, call.keys().isEmpty() ? null : call.keys().get(0));
            if (sent != null) {
                res.setSms(new DetailedSmsInfoDto(call.store().copy(sent, SmsInfoDto.class),
                        StockOperations.find(call.store(), UserSimpleDto.class, sent.creatorGuid),
                        StockOperations.find(call.store(), CustomerSimpleDto.class, sent.customerGuid)));
            }
            return res;
        });
    }

    /** The recorded texts, the newest attempt first, as the SMS LOG and the 360 list them. */
    static Stream<SentSms> newestFirst(Store store) {
        return store.all(SentSms.class).stream().sorted(Comparator.comparing(SentSms::getAttemptTime).reversed());
    }

    /** The SMS parts a text needs: 160 GSM characters in one, 153 a part when split (70 and 67 in UCS-2). */
    static int parts(String text) {
        String content = text == null ? "" : text;
        boolean gsm = content.chars().allMatch(c -> GSM.indexOf(c) >= 0);
        int length = gsm ? content.chars().map(c -> GSM_EXTENSION.indexOf(c) >= 0 ? 2 : 1).sum() : content.length();
        int single = gsm ? 160 : 70;
        int part = gsm ? 153 : 67;
        return length <= single ? 1 : (length + part - 1) / part;
    }
}
