/*
 * Provides query paths for TransactionPastDueReminderSettings: two email address columns, a day
 * offset, extra content, the base-model audit fields, and a link back to the owning SettingsPos.
 * The back link is what makes construction depth matter, since QSettingsPos in turn holds a list
 * of these reminders. Each public constructor chooses a PathInits, either INITS for a root or a
 * shallower set from getFor for a nested path, and hands it to the last constructor. That
 * constructor builds the settingsPos path only when the set allows it.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QTransactionPastDueReminderSettings extends EntityPathBase<TransactionPastDueReminderSettings> {
    private static final long serialVersionUID = -1093402660L;
    /**
     * Two levels: from the root, settingsPos is built and then its own direct links, such as
     * settingsPos.settingsCredit, are built too.
     */
    private static final PathInits INITS = PathInits.DIRECT2;
    public static final QTransactionPastDueReminderSettings transactionPastDueReminderSettings = new QTransactionPastDueReminderSettings("transactionPastDueReminderSettings");
    public final QBaseModel _super = new QBaseModel(this);
    public final com.querydsl.core.types.dsl.StringPath bccEmail = createString("bccEmail");
    public final com.querydsl.core.types.dsl.StringPath bcEmail = createString("bcEmail");
    public final com.querydsl.core.types.dsl.DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    /**
     * An Integer path, so reminders can be selected with range checks such as loe or between on
     * the number of days after the due date.
     */
    public final com.querydsl.core.types.dsl.NumberPath<Integer> daysAfterDue = createNumber("daysAfterDue", Integer.class);
    public final com.querydsl.core.types.dsl.StringPath extraContent = createString("extraContent");
    public final com.querydsl.core.types.dsl.ComparablePath<UUID> guid = _super.guid;
    public final QSettingsPos settingsPos;
    public final com.querydsl.core.types.dsl.DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    public final com.querydsl.core.types.dsl.NumberPath<Integer> version = _super.version;

    public QTransactionPastDueReminderSettings(String variable) {
        this(TransactionPastDueReminderSettings.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTransactionPastDueReminderSettings(Path<? extends TransactionPastDueReminderSettings> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTransactionPastDueReminderSettings(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTransactionPastDueReminderSettings(PathMetadata metadata, PathInits inits) {
        this(TransactionPastDueReminderSettings.class, metadata, inits);
    }

    public QTransactionPastDueReminderSettings(Class<? extends TransactionPastDueReminderSettings> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get passes on only the part of the init set below settingsPos, so each step down
        // the chain shrinks it. From the DIRECT2 root, settingsPos is built and gets a one-level
        // set, so its own nested settings exist but go no deeper. When settingsPos is not
        // initialized, the field is null.
        this.settingsPos = inits.isInitialized("settingsPos") ? new QSettingsPos(forProperty("settingsPos"), inits.get("settingsPos")) : null;
    }

}
